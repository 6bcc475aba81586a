/*
 * Shows the failure screen of the vault format migration. On initialize it fills the subtitle with
 * the bundle's error hint, formatted with the value
 * VaultVersionMigrationViewController.vaultVersion derives from the environment and strings. The
 * continue button closes the stage. It never touches MigrationResult, so the outcome the caller
 * reads is left as it was.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MigrationModule.PerMigrationProcess
public class VaultVersionMigrationErrorViewController implements ViewController {

    private static final Logger LOG = LoggerFactory.getLogger(VaultVersionMigrationErrorViewController.class);

    static final String FXML_RESOURCE = "/fxml/vaultVersionMigrationError.fxml";

    @FXML
    VBox root;
    @FXML
    Text subtitle;

    private final Stage stage;
    private final ResourceBundle strings;
    private final Environment env;

    @Inject
    VaultVersionMigrationErrorViewController(Stage stage, ResourceBundle strings, Environment env) {
        this.stage = stage;
        this.strings = strings;
        this.env = env;
    }

    public void initialize() {
        LOG.trace("initialize()");
        // The hint text needs a placeholder for that value. With none the value is dropped, and a
        // second placeholder makes String.format throw.
        subtitle.setText(String.format(strings.getString("vaultMigration.error.hint"), VaultVersionMigrationViewController.vaultVersion(env, strings)));
    }

    @Override
    public Parent getRoot() {
        return root;
    }

    @FXML
    public void didPressContinue() {
        LOG.trace("didPressContinue()");
        stage.close();
    }

}
