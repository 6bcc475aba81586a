/*
 * Tests the tray's settings window end to end against a TestEnvironment, with a loopback HTTP
 * server acting as the update feed. showWindow starts that server and passes its URL through a
 * system property ahead of TestEnvironment.start. It then creates a vault, writes settings and
 * shows the tray once, and every test shares the resulting stage. Tests find JavaFX nodes by id
 * and run them through fx/fxRun, then check the effects in the settings JSON, in the stub state
 * files, or by opening the vault directly. The tests that break shared files or stubs restore them
 * in finally blocks. Only the update test carries @Order(Integer.MAX_VALUE), so it runs after the
 * unordered ones.
 */
package de.dralemex.tresor.tray;

import static de.dralemex.tresor.launcher.TestEnvironment.PASSWORD;
import static de.dralemex.tresor.launcher.TestEnvironment.PEPPER;
import static de.dralemex.tresor.launcher.TestEnvironment.STUB_PATH;
import static de.dralemex.tresor.launcher.TestEnvironment.fx;
import static de.dralemex.tresor.launcher.TestEnvironment.fxRun;
import static de.dralemex.tresor.launcher.TestEnvironment.node;
import static de.dralemex.tresor.launcher.TestEnvironment.press;
import static de.dralemex.tresor.launcher.TestEnvironment.stubState;
import static de.dralemex.tresor.launcher.TestEnvironment.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.launcher.TestEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.cryptomator.cryptofs.CryptoFileSystemProperties;
import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.cryptolib.api.InvalidPassphraseException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TraySettingsTest {

	/**
	 * Update feed body; its one %s fills mandatoryAfter, so a value not yet reached makes the
	 * notice optional and one already passed makes it mandatory, and the last test uses both.
	 */
	private static final String UPDATE = "{\"version\": \"1.0.0\", \"notificationText\": \"Tresor 1.0 is here.\", \"hyperlinkText\": \"Get it\", "
			+ "\"hyperlinkTarget\": \"https://example.com/update\", \"mandatoryAfter\": \"%s\"}";
	/**
	 * Written on the server's handler thread and read on the test thread, hence the atomic holder;
	 * it keeps only the query of the latest request.
	 */
	private static final AtomicReference<String> UPDATE_QUERY = new AtomicReference<>();
	private static HttpServer updatesServer;
	private static TestEnvironment env;
	private static Stage stage;

	@BeforeAll
	static void showWindow() throws Exception {
		// Port 0 lets the system choose a free port; the chosen port is read back from getAddress
		// when the URL is built.
		updatesServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		updatesServer.createContext("/updates.json", exchange -> {
			UPDATE_QUERY.set(exchange.getRequestURI().getQuery());
			// The live server always answers with an optional update.
			final byte[] body = String.format(UPDATE, "2999-01-01").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updatesServer.start();
		// Set before TestEnvironment.start so it is already in place when the environment and tray
		// come up.
		System.setProperty("tresor.updatesUrl", "http://localhost:" + updatesServer.getAddress().getPort() + "/updates.json");
		env = TestEnvironment.start();
		env.createVault();
		env.writeSettings();
		fxRun(env.tray()::show);
		stage = env.mainStage;
	}

	private static String settingsFile() throws Exception {
		return Files.readString(env.settingsPath);
	}

	@Test
	void eachSettingIsSavedWhenChosen() throws Exception {
		final ComboBox<String> driveLetter = node(stage, "driveLetter");
		// 26 entries means every letter A to Z is offered, which only holds while the stubbed
		// system reports no letter in use.
		assertEquals(26, fx(driveLetter::getItems).size(), "no letter is taken on this system");
		// The converter shows the letter with a colon while the value and the saved JSON hold the
		// bare letter, so "T" is displayed as "T:" and choosing "X" saves "X".
		assertEquals("T:", fx(() -> driveLetter.getConverter().toString(driveLetter.getValue())));
		fxRun(() -> driveLetter.setValue("X"));
		// Choosing a value alone writes the file; no save step happens between setValue and this
		// read.
		assertEquals("X", JsonParser.parseString(settingsFile()).getAsJsonObject().get("driveLetter").getAsString());

		final ComboBox<Integer> autoLock = node(stage, "autoLock");
		// Integer.MAX_VALUE serves as the "never lock" entry; the converter renders it as "Never"
		// and every other value as minutes, so 30 becomes "30 minutes".
		assertEquals(Arrays.asList(10, 30, 60, 120, Integer.MAX_VALUE), fx(autoLock::getItems));
		assertEquals("Never", fx(() -> autoLock.getConverter().toString(Integer.MAX_VALUE)));
		assertEquals("30 minutes", fx(() -> autoLock.getConverter().toString(30)));
		fxRun(() -> autoLock.setValue(30));
		assertEquals(30, JsonParser.parseString(settingsFile()).getAsJsonObject().get("autoLockDuration").getAsInt());
	}

	@Test
	void aTruncatedSettingsFileGivesTheDefaults() throws Exception {
		final String saved = settingsFile();
		// The JSON is cut off inside a string, so parsing must fail and a fresh SettingsProvider
		// must return the default letter T rather than the X left by the earlier write.
		Files.writeString(env.settingsPath, "{\"driveLetter\": \"X\", \"installationId\": \"I");
		try {
			assertEquals("T", new SettingsProvider(new Environment()).get().getDriveLetter());
		} finally {
			// Puts back the real file so tests that run later read valid settings.
			Files.writeString(env.settingsPath, saved);
		}
	}

	@Test
	void autostartGoesThroughRegAndFallsBackWhenRegFails() throws Exception {
		final CheckBox autoStart = node(stage, "autoStart");
		fxRun(autoStart::fire);
		// The reg stub records registry writes as text, so enabling autostart must leave a Run
		// entry named Tresor and disabling it must remove that entry.
		waitFor(() -> stubState("registry").contains("Run\"\\Tresor=\"tresor.exe\""));
		fxRun(autoStart::fire);
		waitFor(() -> !stubState("registry").contains("Tresor="));

		// Without the reg stub the command fails, and the checkbox must then fall back to
		// unselected; linkStubs recreates the stubs for the later tests.
		Files.delete(STUB_PATH.resolve("reg"));
		try {
			fxRun(autoStart::fire);
			waitFor(() -> !autoStart.isSelected());
		} finally {
			TestEnvironment.linkStubs();
		}
	}

	@Test
	void changePasswordNeedsTheCurrentOne() throws Exception {
		press(stage, "changePassword");
		// The parent of the first password field is the whole change-password pane.
		final Node pane = fx(() -> node(stage, "passwordField0").getParent());
		assertTrue(fx(pane::isVisible));
		final Button changeButton = node(stage, "changePasswordBtn");
		final String newPassword = "staple battery horse";
		fxRun(() -> {
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField0").setText("wrong password");
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField1").setText(newPassword);
		});
		// The button stays disabled until the third field repeats the new password.
		assertTrue(fx(changeButton::isDisabled), "new password not repeated");
		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField2").setText(newPassword));
		press(stage, "changePasswordBtn");
		// A wrong current password shows the error and keeps the pane open.
		waitFor(() -> node(stage, "wrongPasswordField").isVisible());
		assertTrue(fx(pane::isVisible));

		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField0").setText(PASSWORD));
		press(stage, "changePasswordBtn");
		waitFor(() -> !pane.isVisible());
		// After a successful change the pane closes and the fields are cleared; the vault then
		// rejects the old password and opens with the new one.
		assertEquals("", fx(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField1").getText()));
		assertThrows(InvalidPassphraseException.class, () -> open(PASSWORD));
		open(newPassword);
	}

	/**
	 * Opens the storage directly through cryptofs with the test pepper and the masterkey.tresor
	 * file name and closes it at once; a wrong password raises InvalidPassphraseException.
	 */
	private static void open(String password) throws Exception {
		CryptoFileSystemProvider.newFileSystem(env.storagePath, CryptoFileSystemProperties.withPassphrase(password)
				.withPepper(PEPPER.getBytes()).withMasterkeyFilename("masterkey.tresor").build()).close();
	}

	@Test
	void infoShowsTheVersionAndOpensItsLinks() throws Exception {
		final Label version = node(stage, "version");
		assertEquals("Version 0.99.99", fx(version::getText));
		// Fires the first hyperlink beside the version label; the open stub records every target
		// it is given.
		fxRun(() -> ((Hyperlink) version.getParent().lookup(".hyperlink")).fire());
		waitFor(() -> stubState("opened").contains("https://example.com/tresor/help"));
	}

	/**
	 * Runs last: "update" ends the application.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void updateNoticeComesFromTheServerOrItsCache() throws Exception {
		// The update button's grandparent is the notice view as a whole.
		final Node updateView = fx(() -> node(stage, "updateBtn").getParent().getParent());
		waitFor(updateView::isVisible);
		assertEquals("Tresor 1.0 is here.", fx(() -> TestEnvironment.<Label> node(stage, "updateHintText").getText()));
		assertEquals("Get it", fx(() -> TestEnvironment.<Button> node(stage, "updateBtn").getText()));
		// The request carries the installation id and the running version as query parameters.
		assertEquals("id=ID&version=0.99.99", UPDATE_QUERY.get());
		final Path cache = Path.of(System.getProperty("tresor.updatesCachePath"));
		// The server response is cached verbatim at tresor.updatesCachePath.
		assertEquals(String.format(UPDATE, "2999-01-01"), Files.readString(cache));
		assertTrue(fx(() -> node(stage, "laterBtn").isVisible()));
		press(stage, "laterBtn");
		assertFalse(fx(updateView::isVisible));

		// With the server stopped, the second show can only use the cache, which now holds a
		// mandatoryAfter already passed, so the Later button must be hidden.
		updatesServer.stop(0);
		Files.writeString(cache, String.format(UPDATE, "2000-01-01"));
		fxRun(env.tray()::show);
		final Node cachedUpdateView = fx(() -> node(stage, "updateBtn").getParent().getParent());
		waitFor(cachedUpdateView::isVisible);
		assertFalse(fx(() -> node(stage, "laterBtn").isVisible()), "update is mandatory");
		press(stage, "updateBtn");
		// Polls for up to about ten seconds (100 tries of 100 ms) until the update link shows up
		// in the open stub's record.
		for (int i = 0; i < 100 && !stubState("opened").contains("https://example.com/update"); i++) {
			Thread.sleep(100);
		}
		assertTrue(stubState("opened").contains("https://example.com/update"));
	}
}
