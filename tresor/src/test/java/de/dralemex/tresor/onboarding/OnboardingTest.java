/*
 * Walks the onboarding window on one program instance shared by all tests. A first start sets a
 * password, creates and mounts the vault, and saves the settings. A password that does not open a
 * vault already at the storage path leads back, then to the error screen. The storage path decides
 * the route: a plain folder blocks until it is removed, and an existing vault skips to the ready
 * screen.
 */
package de.dralemex.tresor.onboarding;

import static de.dralemex.tresor.launcher.TestEnvironment.PASSWORD;
import static de.dralemex.tresor.launcher.TestEnvironment.fx;
import static de.dralemex.tresor.launcher.TestEnvironment.fxRun;
import static de.dralemex.tresor.launcher.TestEnvironment.node;
import static de.dralemex.tresor.launcher.TestEnvironment.press;
import static de.dralemex.tresor.launcher.TestEnvironment.showAndWait;
import static de.dralemex.tresor.launcher.TestEnvironment.shows;
import static de.dralemex.tresor.launcher.TestEnvironment.status;
import static de.dralemex.tresor.launcher.TestEnvironment.stubState;
import static de.dralemex.tresor.launcher.TestEnvironment.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.launcher.TestEnvironment;

import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.ProgressBar;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OnboardingTest {

	private static TestEnvironment env;
	/**
	 * Future of the current test's onboarding: true after the ready screen, false after the error
	 * screen.
	 */
	private CompletableFuture<Boolean> completed;

	@BeforeAll
	static void startProgram() throws Exception {
		env = TestEnvironment.start();
	}

	@AfterEach
	void removeVault() throws Exception {
		// Unmounts before deleting, so no test leaves the drive mounted for the next one.
		env.main.drive().unmount(true);
		if (Files.exists(env.storagePath)) {
			MoreFiles.deleteRecursively(env.storagePath, RecursiveDeleteOption.ALLOW_INSECURE);
		}
		Files.deleteIfExists(env.settingsPath);
	}

	/**
	 * Shows onboarding as the program does, and accepts the terms on the welcome screen.
	 */
	private Stage showAndAcceptTerms() throws Exception {
		final OnboardingComponent onboarding = env.onboarding();
		completed = showAndWait(onboarding::showAndWait);
		final Stage stage = fx(onboarding::stage);
		waitFor(() -> shows(stage, "Welcome to Tresor"));
		// Continue stays disabled until the terms checkbox is ticked.
		assertTrue(fx(() -> node(stage, "continueBtn").isDisabled()), "terms not accepted");
		fxRun(() -> TestEnvironment.<CheckBox> node(stage, "acceptTerms").fire());
		press(stage, "continueBtn");
		return stage;
	}

	@Test
	void firstStartCreatesMountsAndSavesTheVault() throws Exception {
		final Stage stage = showAndAcceptTerms();
		waitFor(() -> shows(stage, "Choose a password"));

		final Button continueBtn = node(stage, "continueBtn");
		fxRun(() -> {
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField1").setText(PASSWORD);
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField2").setText("correct horse");
		});
		// Continue is enabled only when both fields match and the reminder box is ticked, and the
		// strength meter shows progress above 0 for this password.
		assertTrue(fx(continueBtn::isDisabled), "passwords differ");
		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField2").setText(PASSWORD));
		assertTrue(fx(continueBtn::isDisabled), "reminder not ticked");
		assertTrue(fx(() -> TestEnvironment.<ProgressBar> node(stage, "pwStrengthMeter").getProgress()) > 0);
		fxRun(() -> TestEnvironment.<CheckBox> node(stage, "confirmDontForget").fire());
		assertFalse(fx(continueBtn::isDisabled));

		press(stage, "continueBtn");
		waitFor(() -> shows(stage, "Your vault is ready"));
		assertTrue(fx(() -> shows(stage, "Your vault is available as drive T:.")));
		final JsonObject settings = JsonParser.parseString(Files.readString(env.settingsPath)).getAsJsonObject();
		assertEquals("T", settings.get("driveLetter").getAsString());
		assertEquals(32, settings.get("installationId").getAsString().length());
		final String servletPath = "/" + settings.get("urlObfuscator").getAsString() + "/tresor";
		assertEquals(200, status(HttpRequest.newBuilder(URI.create("http://localhost:" + env.port + servletPath + "/README.pdf"))));
		assertTrue(stubState("mounts").contains(":" + env.port + servletPath));
		assertTrue(Files.exists(env.storagePath.resolve("masterkey.tresor")));
		assertTrue(Files.exists(env.storagePath.resolve("README.jpg")));

		press(stage, "continueBtn");
		assertTrue(completed.get(10, TimeUnit.SECONDS));
	}

	@Test
	void wrongPasswordForAnExistingVaultShowsTheErrorAndLeadsBack() throws Exception {
		final Stage stage = showAndAcceptTerms();
		waitFor(() -> shows(stage, "Choose a password"));
		// The vault is created only once the password screen shows, so the chosen password meets a
		// vault made with another one.
		env.createVault();
		fxRun(() -> {
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField1").setText("wrong password");
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField2").setText("wrong password");
			TestEnvironment.<CheckBox> node(stage, "confirmDontForget").fire();
		});
		press(stage, "continueBtn");

		waitFor(() -> shows(stage, "The password does not match the existing vault."));
		press(stage, "backButton");
		waitFor(() -> shows(stage, "Choose a password"));
		// Going back keeps the typed password. Continuing with it again ends at the error screen,
		// and onboarding completes with false.
		assertEquals("wrong password", fx(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField1").getText()));
		press(stage, "continueBtn");
		waitFor(() -> shows(stage, "Something went wrong"));
		press(stage, "continueBtn");
		assertFalse(completed.get(10, TimeUnit.SECONDS));
	}

	@Test
	void welcomeAndTheRecheckScreensRouteByWhatIsAtTheStoragePath() throws Exception {
		// A plain folder at the storage path sends the welcome step to the occupied screen instead
		// of the password screen.
		Files.createDirectories(env.storagePath);
		final Stage stage = showAndAcceptTerms();
		waitFor(() -> shows(stage, "Storage location occupied"));
		// The screen's hyperlink must lead to the storage path being recorded in the stub state
		// file opened.
		fxRun(() -> ((Hyperlink) stage.getScene().getRoot().lookup(".hyperlink")).fire());
		waitFor(() -> stubState("opened").contains(env.storagePath.toString()));
		press(stage, "continueBtn");
		// Continue checks the path again: the screen stays while the folder exists, and the
		// password screen follows once it is deleted.
		assertTrue(fx(() -> shows(stage, "Storage location occupied")), "still occupied");
		Files.delete(env.storagePath);
		press(stage, "continueBtn");
		waitFor(() -> shows(stage, "Choose a password"));
		fxRun(stage::close);

		// With a vault already at the storage path, accepting the terms leads straight to the
		// ready screen.
		env.createVault();
		final Stage secondStage = showAndAcceptTerms();
		waitFor(() -> shows(secondStage, "Your vault is ready"));
		fxRun(secondStage::close);
	}
}
