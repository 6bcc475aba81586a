/*
 * Detects a legacy vault folder beside the storage path and, if one is found, shows the rename
 * dialog. needsMigration only checks the file system, while showAndWait blocks on the stage until
 * it closes and then returns the shared success flag.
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

/**
 * Shows the rename dialog. It learns the outcome only through the MigrationResult it shares with
 * the view controller.
 */
@MigrationModule.PerMigrationProcess
public class RenameTo1u1VerschlusselungMigrationController implements MigrationController {

    /**
     * These legacy names match those in the view controller, which renames the same folder and
     * masterkey this class detects.
     */
    private static final String LEGACY_VAULT_DIR_NAME = "1&1 Tresor";
    private static final String LEGACY_MASTERKEY_NAME = "systemdaten.1und1tresor";

    private final Stage stage;
    private final ViewControllerLoader viewControllerLoader;
    private final Environment env;
    private final MigrationResult migrationResult;

    @Inject
    RenameTo1u1VerschlusselungMigrationController(Stage stage, ViewControllerLoader viewControllerLoader, Environment env, MigrationResult migrationResult) {
        this.stage = stage;
        this.viewControllerLoader = viewControllerLoader;
        this.env = env;
        this.migrationResult = migrationResult;
    }

    @Override
    public boolean showAndWait() {
        stage.setScene(scene());
        stage.sizeToScene();
        stage.showAndWait();
        // This is false when the stage closes without the view controller setting success, as on
        // cancel.
        return migrationResult.isSuccess();
    }

    private Scene scene() {
        ViewController ctrl = viewControllerLoader.load(RenameTo1u1VerschlusselungMigrationViewController.class, RenameTo1u1VerschlusselungMigrationViewController.FXML_RESOURCE);
        return new Scene(ctrl.getRoot());
    }

    @Override
    public boolean needsMigration() {
        // For storage path a/b this is a/1&1 Tresor.
        Path legacyStoragePath = env.getStoragePath().resolveSibling(LEGACY_VAULT_DIR_NAME);
        // A migration is needed only when a legacy vault exists and the target holds no vault yet.
        return CryptoFileSystemProvider.containsVault(legacyStoragePath, LEGACY_MASTERKEY_NAME)
                && !CryptoFileSystemProvider.containsVault(env.getStoragePath(), env.getMasterkeyFilename());
    }
}
