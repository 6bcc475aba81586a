/*
 * Decides whether the vault at the environment's storage path needs a format migration, and shows
 * the migration dialog on the injected stage. needsMigration makes that check. showAndWait loads
 * VaultVersionMigrationViewController into a new scene and blocks until the stage closes. It then
 * returns the MigrationResult flag, which the loaded controllers may have set.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.io.IOException;

import javafx.scene.Scene;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.cryptofs.migration.Migrators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MigrationModule.PerMigrationProcess
public class VaultVersionMigrationController implements MigrationController {

    private static final Logger LOG = LoggerFactory.getLogger(VaultVersionMigrationController.class);


    private final Stage stage;
    private final ViewControllerLoader viewControllerLoader;
    private final Environment env;
    private final MigrationResult migrationResult;

    @Inject
    VaultVersionMigrationController(Stage stage, ViewControllerLoader viewControllerLoader, Environment env, MigrationResult migrationResult) {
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
        // The flag stays false unless a view controller set it during the dialog, so simply
        // closing the window counts as no successful migration.
        return migrationResult.isSuccess();
    }

    private Scene scene() {
        ViewController ctrl = viewControllerLoader.load(VaultVersionMigrationViewController.class, VaultVersionMigrationViewController.FXML_RESOURCE);
        return new Scene(ctrl.getRoot());
    }

    @Override
    public boolean needsMigration() {
        try {
            // The vault check runs first, so a folder without a vault returns false without asking
            // the migrators.
            return CryptoFileSystemProvider.containsVault(env.getStoragePath(), env.getMasterkeyFilename()) && Migrators.get().needsMigration(env.getStoragePath(), env.getMasterkeyFilename());
        } catch (IOException e) {
            // An I/O error during either check counts as no migration needed.
            LOG.error("Failed to determine if vault needs to be migrated.");
            return false;
        }
    }
}
