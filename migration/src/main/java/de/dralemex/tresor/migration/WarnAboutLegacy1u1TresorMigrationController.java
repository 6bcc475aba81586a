/*
 * Decides whether to warn that a legacy vault remains next to the current one, and shows that
 * warning as a blocking step. needsMigration looks for both vaults on disk and returns false once
 * the warning has been shown. showAndWait loads the warning layout into the injected stage, blocks
 * until the stage closes, then records that the warning was shown.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.nio.file.Path;

import javafx.scene.Scene;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;

@MigrationModule.PerMigrationProcess
public class WarnAboutLegacy1u1TresorMigrationController implements MigrationController {
	
	/**
	 * Resolved as a sibling of the storage path: with storage path /home/u/vault, the legacy vault
	 * is looked for in a directory with this name inside /home/u.
	 */
	private static final String LEGACY_VAULT_DIR_NAME = "1&1 Tresor";
	private static final String LEGACY_MASTERKEY_NAME = "systemdaten.1und1tresor";

	private final Stage stage;
	private final ViewControllerLoader viewControllerLoader;
	private final Environment env;
	/**
	 * Set only after the warning window closes, which makes needsMigration return false for the
	 * rest of this instance's life.
	 */
	private boolean hasShownWarning;
	
	@Inject
	WarnAboutLegacy1u1TresorMigrationController(Stage stage, ViewControllerLoader viewControllerLoader, Environment env) {
		this.stage = stage;
		this.viewControllerLoader = viewControllerLoader;
		this.env = env;
	}
	
	@Override
	public boolean showAndWait() {
		stage.setScene(scene());
		stage.sizeToScene();
		// Stage.showAndWait blocks until the stage is hidden and must run on the JavaFX
		// application thread. The method then returns true however the window was closed.
		stage.showAndWait();
		hasShownWarning = true;
		return true;
	}

	private Scene scene() {
		ViewController ctrl = viewControllerLoader.load(WarnAboutLegacy1u1TresorMigrationViewController.class, WarnAboutLegacy1u1TresorMigrationViewController.FXML_RESOURCE);
		return new Scene(ctrl.getRoot());
	}

	/**
	 * True once, while a legacy vault is left beside a vault at the storage path.
	 */
	@Override
	public boolean needsMigration() {
		Path legacyStoragePath = env.getStoragePath().resolveSibling(LEGACY_VAULT_DIR_NAME);
		return !hasShownWarning
				&& CryptoFileSystemProvider.containsVault(legacyStoragePath, LEGACY_MASTERKEY_NAME)
				&& CryptoFileSystemProvider.containsVault(env.getStoragePath(), env.getMasterkeyFilename());
	}
}
