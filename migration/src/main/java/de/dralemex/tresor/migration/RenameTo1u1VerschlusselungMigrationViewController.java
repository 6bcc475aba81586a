/*
 * Drives the dialog that moves a vault from its legacy folder to the storage path the environment
 * names and renames its masterkey file to the current name. didPressMigrate checks the target
 * first. An existing vault ends the dialog as success, and an existing non-vault folder shows a
 * warning. Only a missing target leads to migrate, which moves the folder and then the masterkey.
 * On success migrationFinished sets the injected MigrationResult and closes the stage.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MigrationModule.PerMigrationProcess
public class RenameTo1u1VerschlusselungMigrationViewController implements ViewController {

    private static final Logger LOG = LoggerFactory.getLogger(RenameTo1u1VerschlusselungMigrationViewController.class);

    /**
     * These are the folder and masterkey names of the legacy layout. The legacy folder is looked
     * up as a sibling of the current storage path.
     */
    private static final String LEGACY_VAULT_DIR_NAME = "1&1 Tresor";
    private static final String LEGACY_MASTERKEY_NAME = "systemdaten.1und1tresor";

    static final String FXML_RESOURCE = "/fxml/renamteTo1u1VerschlusselungMigration.fxml";

    @FXML
    VBox root;
    @FXML
    Text migrationHint;
    @FXML
    Button startMigration;
    @FXML
    ProgressIndicator progressIndicator;
    @FXML
    ToggleablePasswordField passwordField;

    private Application application;
    private final Stage stage;
    private final ResourceBundle strings;
    private final Environment env;
    private final MigrationResult migrationResult;

    @Inject
    RenameTo1u1VerschlusselungMigrationViewController(Application application, Stage stage, ResourceBundle strings, Environment env, MigrationResult migrationResult) {
        this.application = application;
        this.stage = stage;
        this.strings = strings;
        this.env = env;
        this.migrationResult = migrationResult;
    }

    public void initialize() {
        LOG.trace("initialize()");
        // hide startMigration button while progressIndicator is shown
        startMigration.visibleProperty().bind(progressIndicator.visibleProperty().not());
    }

    @Override
    public Parent getRoot() {
        return root;
    }

    @FXML
    public void didPressText1Hyperlink() {
        application.getHostServices().showDocument(strings.getString("renameTo1u1Verschl.text.1.href"));
    }

    @FXML
    public void didPressText3Hyperlink() {
        application.getHostServices().showDocument(strings.getString("renameTo1u1Verschl.text.3.href"));
    }

    @FXML
    public void didPressCancel() {
        LOG.trace("didPressCancel()");
        // Closing without migrationFinished leaves the result flag false, so the caller sees a
        // cancel as no success.
        stage.close();
    }

    @FXML
    public void didPressMigrate() {
        LOG.trace("didPressMigrate()");
        // Order matters here. A finished vault at the target must be recognised before the plain
        // existence check, which would otherwise report it as a non-vault.
        if (CryptoFileSystemProvider.containsVault(env.getStoragePath(), env.getMasterkeyFilename())) {
            LOG.info("New Vault already exists. No migration necessary.");
            // target vault already created, abort migration
            migrationFinished();
        } else if (Files.exists(env.getStoragePath())) {
            LOG.error("{} exists, but is not a vault.", env.getStoragePath());
            // target exists and is no vault, display warning
            migrationHint.setText(strings.getString("renameTo1u1Verschl.hint.targetDirExistsButIsNoVault"));
        } else {
            // target does not exist, try migration:
            migrate();
        }
    }

    /**
     * Assumes the target is absent. If the legacy folder is missing too, the first move throws and
     * the exception hint is shown.
     */
    private void migrate() {
        progressIndicator.setVisible(true);
        try {
            // For example, a storage path of /home/u/Vault gives a legacy folder named
            // LEGACY_VAULT_DIR_NAME inside /home/u.
            Path legacyStoragePath = env.getStoragePath().resolveSibling(LEGACY_VAULT_DIR_NAME);
            // After this move the legacy masterkey sits inside the new storage path, which is why
            // both masterkey paths resolve against it.
            Files.move(legacyStoragePath, env.getStoragePath());
            Path legacyMasterkeyFile = env.getStoragePath().resolve(LEGACY_MASTERKEY_NAME);
            Path newMasterkeyFile = env.getStoragePath().resolve(env.getMasterkeyFilename());
            // On an IOException here the folder moves back to its legacy path, so a retry starts
            // over. The success flag stays false.
            try {
                Files.move(legacyMasterkeyFile, newMasterkeyFile);
            } catch (IOException e) {
                Files.move(env.getStoragePath(), legacyStoragePath);
                throw e;
            }
            migrationFinished();
        } catch (IOException e) {
            LOG.error("Migration failed", e);
            migrationHint.setText(strings.getString("renameTo1u1Verschl.hint.exception"));
        } finally {
            // Runs on success and on failure alike, so the bound start button reappears whenever
            // the stage stays open.
            progressIndicator.setVisible(false);
        }
    }

    private void migrationFinished() {
        migrationResult.setSuccess(true);
        stage.close();
    }

}
