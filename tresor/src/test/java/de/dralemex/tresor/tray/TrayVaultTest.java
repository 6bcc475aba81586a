/*
 * Tests unlocking and locking the vault through the tray window against a TestEnvironment that is
 * created, given a vault and settings, and shown once for the class. unlock types a password and
 * presses the unlock button. After every test, lock forces an unmount and waits for the locked
 * status, so each test starts locked. The checks cover the status text, the tray icon, WebDAV
 * access over HTTP on env.port, the mount and open records of the stubs, and the encrypted storage
 * folder.
 */
package de.dralemex.tresor.tray;

import static de.dralemex.tresor.launcher.TestEnvironment.PASSWORD;
import static de.dralemex.tresor.launcher.TestEnvironment.fx;
import static de.dralemex.tresor.launcher.TestEnvironment.fxRun;
import static de.dralemex.tresor.launcher.TestEnvironment.node;
import static de.dralemex.tresor.launcher.TestEnvironment.press;
import static de.dralemex.tresor.launcher.TestEnvironment.shows;
import static de.dralemex.tresor.launcher.TestEnvironment.status;
import static de.dralemex.tresor.launcher.TestEnvironment.stubState;
import static de.dralemex.tresor.launcher.TestEnvironment.waitFor;
import static de.dralemex.tresor.launcher.TestEnvironment.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.launcher.TestEnvironment;

import java.awt.Toolkit;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrayVaultTest {

	/**
	 * Status texts for the default drive letter T.
	 */
	private static final String LOCKED = "Drive T: locked";
	private static final String UNLOCKED = "Drive T: unlocked";
	private static TestEnvironment env;
	private static Stage stage;

	@BeforeAll
	static void showWindow() throws Exception {
		env = TestEnvironment.start();
		env.createVault();
		env.writeSettings();
		fxRun(env.tray()::show);
		stage = env.mainStage;
	}

	@AfterEach
	void lock() throws Exception {
		// Runs after every test, failed or not, so the next test starts from a locked drive.
		env.main.drive().unmount(true);
		waitFor(() -> shows(stage, LOCKED));
	}

	private static void unlock(String password) throws Exception {
		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField").setText(password));
		press(stage, "unlockBtn");
	}

	@Test
	void unlockServesTheVaultAndLockEndsIt() throws Exception {
		waitFor(() -> shows(stage, LOCKED));
		// With the password field empty, the unlock button stays disabled.
		assertTrue(fx(() -> node(stage, "unlockBtn").isDisabled()), "no password typed");

		unlock(PASSWORD);
		waitFor(() -> shows(stage, UNLOCKED));
		// Toolkit.getImage hands back a cached image for the same URL, so an identity check shows
		// which icon the tray has.
		assertSame(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/assets/systray-unlocked.png")), env.main.trayIcon().getImage());
		// The mount stub records the WebDAV address served on env.port.
		assertTrue(stubState("mounts").contains(":" + env.port + "/OBFUSCATOR/tresor"));
		// A PUT that returns 201 followed by a GET proves the vault is served; the walk afterwards
		// proves that no stored file name contains the plaintext name.
		assertEquals(201, status(HttpRequest.newBuilder(env.davUri("hello.txt")).PUT(HttpRequest.BodyPublishers.ofString("hello vault"))));
		assertEquals("hello vault", HttpClient.newHttpClient().send(HttpRequest.newBuilder(env.davUri("hello.txt")).build(), HttpResponse.BodyHandlers.ofString()).body());
		try (Stream<Path> files = Files.walk(env.storagePath)) {
			assertTrue(files.noneMatch(file -> file.getFileName().toString().contains("hello")), "stored encrypted");
		}
		press(stage, "revealButton");
		assertTrue(stubState("opened").contains(":" + env.port + "/OBFUSCATOR/tresor"));

		press(stage, "lockButton");
		waitFor(() -> shows(stage, LOCKED));
		// Once locked, the server answers 404 for the file written earlier.
		assertEquals(404, status(HttpRequest.newBuilder(env.davUri("hello.txt"))));
		assertSame(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/assets/systray-locked.png")), env.main.trayIcon().getImage());
	}

	@Test
	void unlockTellsAWrongPasswordAndAMissingStorageApart() throws Exception {
		unlock("wrong password");
		waitFor(() -> shows(stage, "Wrong password."));

		// Moving the storage away makes it missing, which gives a different message from a wrong
		// password; the finally block moves it back.
		final Path movedAway = env.storagePath.resolveSibling("moved");
		Files.move(env.storagePath, movedAway);
		try {
			unlock(PASSWORD);
			waitFor(() -> shows(stage, "The storage location of your vault cannot be found."));
		} finally {
			Files.move(movedAway, env.storagePath);
		}
	}

	@Test
	void autoLockFiresAfterItsDurationAndFollowsAChange() throws Exception {
		final ComboBox<Integer> autoLock = node(stage, "autoLock");
		final AtomicBoolean wasUnlocked = new AtomicBoolean();
		// Records whether the drive ever mounted; compareAndSet keeps it true once set, because
		// with a duration of 0 the locked status may return before the unlocked one is seen.
		fxRun(() -> env.main.drive().mounted().addListener((observable, oldValue, mounted) -> wasUnlocked.compareAndSet(false, mounted)));
		try {
			fxRun(() -> autoLock.setValue(0));
			unlock(PASSWORD);
			// A duration of 0 locks right after the unlock.
			waitFor(() -> wasUnlocked.get() && shows(stage, LOCKED));

			fxRun(() -> autoLock.setValue(60));
			unlock(PASSWORD);
			waitFor(() -> shows(stage, UNLOCKED));
			// One second into a 60-minute duration the drive must still be unlocked; switching to
			// 0 afterwards must lock it, which shows that a change applies to a drive already
			// unlocked.
			Thread.sleep(1000);
			assertTrue(fx(() -> shows(stage, UNLOCKED)), "locks only after an hour");
			fxRun(() -> autoLock.setValue(0));
			waitFor(() -> shows(stage, LOCKED));
		} finally {
			// Restores the 60-minute duration for the other tests.
			fxRun(() -> autoLock.setValue(60));
		}
	}

	@Test
	void vanishedStorageIsReportedAndLocked() throws Exception {
		unlock(PASSWORD);
		waitFor(() -> shows(stage, UNLOCKED));
		final Path movedAway = env.storagePath.resolveSibling("moved");
		Files.move(env.storagePath, movedAway);
		try {
			final Stage alert = window("Storage location unavailable");
			// Waits eleven seconds with the storage gone and the alert left open; there must still
			// be only one window with that title, and the drive must stay unlocked until OK is
			// pressed.
			Thread.sleep(11_000);
			assertEquals(1, fx(() -> Window.getWindows().filtered(w -> w instanceof Stage && alert.getTitle().equals(((Stage) w).getTitle())).size()), "one alert while it stays open");
			assertFalse(fx(() -> shows(stage, LOCKED)), "locked once the alert is closed");
			fxRun(() -> ((Button) ((DialogPane) alert.getScene().getRoot()).lookupButton(ButtonType.OK)).fire());
			waitFor(() -> shows(stage, LOCKED));
		} finally {
			Files.move(movedAway, env.storagePath);
		}
	}
}
