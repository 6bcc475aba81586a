/*
 * Runs the migration step on one program instance shared by all tests, with showAndWait on the FX
 * thread while the test thread drives its window. It covers upgrading a vault from format version
 * 5 to 6, which fails with a wrong password and succeeds with the right one. It also covers moving
 * a vault from the legacy folder next to the storage path, and choosing between doing nothing,
 * refusing to move onto an existing non-vault folder, and only warning when both vaults exist.
 */
package de.dralemex.tresor.migration;

import static de.dralemex.tresor.launcher.TestEnvironment.PASSWORD;
import static de.dralemex.tresor.launcher.TestEnvironment.PEPPER;
import static de.dralemex.tresor.launcher.TestEnvironment.fx;
import static de.dralemex.tresor.launcher.TestEnvironment.fxRun;
import static de.dralemex.tresor.launcher.TestEnvironment.press;
import static de.dralemex.tresor.launcher.TestEnvironment.showAndWait;
import static de.dralemex.tresor.launcher.TestEnvironment.shows;
import static de.dralemex.tresor.launcher.TestEnvironment.waitFor;
import static de.dralemex.tresor.launcher.TestEnvironment.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;

import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.launcher.TestEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.cryptolib.Cryptors;
import org.cryptomator.cryptolib.api.Cryptor;
import org.cryptomator.cryptolib.api.KeyFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MigrationTest {

	private static final String TITLE = "Tresor upgrade";
	private static TestEnvironment env;
	private static Path legacyPath;
	private static Path masterkey;

	@BeforeAll
	static void startProgram() throws Exception {
		env = TestEnvironment.start();
		legacyPath = env.storagePath.resolveSibling("1&1 Tresor");
		masterkey = env.storagePath.resolve("masterkey.tresor");
	}

	/**
	 * Removes both vault folders so each test starts with neither; the program instance lives on.
	 */
	@AfterEach
	void removeVaults() throws Exception {
		for (Path path : new Path[] {env.storagePath, legacyPath}) {
			if (Files.exists(path)) {
				MoreFiles.deleteRecursively(path, RecursiveDeleteOption.ALLOW_INSECURE);
			}
		}
	}

	@Test
	void oldVaultFormatIsUpgradedWithTheRightPasswordOnly() throws Exception {
		Files.createDirectories(env.storagePath.resolve("d"));
		// The masterkey file is written with version 5 next to an empty d folder, and the
		// migration reports this as format version 5.
		try (Cryptor cryptor = Cryptors.version1(new SecureRandom()).createNew()) {
			Files.write(masterkey, cryptor.writeKeysToMasterkeyFile(PASSWORD, 5).serialize());
		}

		// The call returns at once with a future; window then waits for the migration window by
		// its title.
		CompletableFuture<Boolean> result = showAndWait(env.migration()::showAndWaitIfNecessary);
		Stage stage = window(TITLE);
		waitFor(() -> shows(stage, "Your vault has the old format version 5. Enter your password to upgrade it."));
		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField").setText("wrong password"));
		press(stage, "startMigration");
		waitFor(() -> shows(stage, "Your vault (format version 5) could not be upgraded. Check your password and try again."));
		press(stage, "continueBtn");
		assertFalse(result.get(10, TimeUnit.SECONDS));

		result = showAndWait(env.migration()::showAndWaitIfNecessary);
		final Stage secondStage = window(TITLE);
		fxRun(() -> TestEnvironment.<ToggleablePasswordField> node(secondStage, "passwordField").setText(PASSWORD));
		// Firing and checking in one FX call sees the progress text before the background upgrade
		// can finish.
		assertTrue(fx(() -> {
			TestEnvironment.<Button> node(secondStage, "startMigration").fire();
			return shows(secondStage, "Upgrading, please wait...");
		}), "the upgrade runs in the background while the window shows its progress");
		waitFor(() -> shows(secondStage, "Your vault now has format version 6. Start Tresor again to use it."));
		press(secondStage, "continueBtn");
		result.get(10, TimeUnit.SECONDS);
		// The masterkey file now parses as version 6, and a new migration has nothing to do and
		// returns true without a blocking window.
		assertEquals(6, KeyFile.parse(Files.readAllBytes(masterkey)).getVersion());
		assertTrue(fx(env.migration()::showAndWaitIfNecessary), "nothing left to migrate");
		env.writeSettings();
		// Mounting and unmounting must pass without an exception, showing that the upgraded vault
		// opens with the same password.
		env.main.drive().mount(PASSWORD, "T");
		env.main.drive().unmount(true);
	}

	@Test
	void legacyVaultIsMovedAndRenamed() throws Exception {
		Files.createDirectories(legacyPath);
		// A current-format vault in the legacy folder, under its own masterkey file name.
		CryptoFileSystemProvider.initialize(legacyPath, "systemdaten.1und1tresor", PEPPER.getBytes(), PASSWORD);

		final CompletableFuture<Boolean> result = showAndWait(env.migration()::showAndWaitIfNecessary);
		final Stage stage = window(TITLE);
		press(stage, "startMigration");

		// A successful move returns true, leaves no legacy folder, and puts a vault with the
		// current masterkey name at the storage path.
		assertTrue(result.get(10, TimeUnit.SECONDS));
		assertFalse(Files.exists(legacyPath));
		assertTrue(CryptoFileSystemProvider.containsVault(env.storagePath, "masterkey.tresor"));
	}

	@Test
	void choosesBetweenRenameWarningAndNothing() throws Exception {
		// Without a legacy folder, the call returns true on the FX thread without a window that
		// would block it.
		assertTrue(fx(env.migration()::showAndWaitIfNecessary), "nothing to do without a legacy vault");

		Files.createDirectories(legacyPath);
		CryptoFileSystemProvider.initialize(legacyPath, "systemdaten.1und1tresor", PEPPER.getBytes(), PASSWORD);
		// An empty folder at the storage path is not a vault, so the move is refused.
		Files.createDirectories(env.storagePath);
		CompletableFuture<Boolean> result = showAndWait(env.migration()::showAndWaitIfNecessary);
		final Stage stage = window(TITLE);
		press(stage, "startMigration");
		waitFor(() -> shows(stage, "The new location already exists, but it is not a vault. Move it away and try again."));
		fxRun(stage::close);
		// Closing the window instead of pressing a button cancels the move and gives false.
		assertFalse(result.get(10, TimeUnit.SECONDS), "rename canceled");

		// With a vault in both places, only the warning shows, and accepting it lets the start go
		// on with true.
		env.createVault();
		result = showAndWait(env.migration()::showAndWaitIfNecessary);
		final Stage warning = window(TITLE);
		waitFor(() -> shows(warning, "Old vault found"));
		press(warning, "okMigration");
		assertTrue(result.get(10, TimeUnit.SECONDS), "warning shown once, then the start goes on");
	}
}
