/*
 * Backs the legacy-vault warning layout, which has a hint text, a link and an OK button. Pressing
 * OK marks the shared migration result successful and closes the stage, which ends a blocking
 * showAndWait on that stage. The link opens, through the application's host services, the address
 * stored under a resource bundle key.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MigrationModule.PerMigrationProcess
public class WarnAboutLegacy1u1TresorMigrationViewController implements ViewController {
	
	private static final Logger LOG = LoggerFactory.getLogger(WarnAboutLegacy1u1TresorMigrationViewController.class);
	static final String FXML_RESOURCE = "/fxml/warnAboutLegacy1u1TresorMigration.fxml";
	
	@FXML
	VBox root;
	@FXML
	Text migrationHint;
	@FXML
	Button okMigration;
	
	private Application application;
	private final Stage stage;
	private final ResourceBundle strings;
	private final MigrationResult migrationResult;
	
	@Inject
	WarnAboutLegacy1u1TresorMigrationViewController(Application application, Stage stage, ResourceBundle strings, MigrationResult migrationResult) {
		this.application = application;
		this.stage = stage;
		this.strings = strings;
		this.migrationResult = migrationResult;
	}

	public void initialize() {
		LOG.trace("initialize()");
	}

	@Override
	public Parent getRoot() {
		return root;
	}
	
	@FXML
	public void didPressText1Hyperlink() {
		// The target address comes from the resource bundle, so it follows the active locale's
		// strings.
		application.getHostServices().showDocument(strings.getString("warnAbout1u1Tresor.text.1.href"));
	}
	
	@FXML
	public void didPressOk() {
		LOG.trace("didPressOk()");
		// The result is set before the stage closes, so code that resumes after the close already
		// sees success.
		migrationResult.setSuccess(true);
		stage.close();
	}

}
