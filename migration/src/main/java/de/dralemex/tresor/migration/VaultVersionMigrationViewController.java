/*
 * Drives the vault version migration screen. It shows the vault's current format version, read
 * from the master key file, takes a password, and runs the migration in the background when the
 * start button is pressed. JavaFX injects the layout fields and then calls initialize, which keeps
 * the password field and start button hidden whenever the progress indicator is visible. Depending
 * on the migration's outcome, the injected stage gets either the success screen or the error
 * screen as its new scene.
 */
package de.dralemex.tresor.migration;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.ForkJoinPool;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.migration.Migrators;
import org.cryptomator.cryptolib.api.KeyFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MigrationModule.PerMigrationProcess
public class VaultVersionMigrationViewController implements ViewController {
	
	private static final Logger LOG = LoggerFactory.getLogger(VaultVersionMigrationViewController.class);
	static final String FXML_RESOURCE = "/fxml/vaultVersionMigration.fxml";
	
	@FXML
	VBox root;
	@FXML
	Label migrationHint;
	@FXML
	Label migrationStatus;
	@FXML
	Button startMigration;
	@FXML
	ProgressIndicator progressIndicator;
	@FXML
	ToggleablePasswordField passwordField;
	
	private final Stage stage;
	private final ResourceBundle strings;
	private final ViewControllerLoader viewControllerLoader;
	private final Environment env;
	
	@Inject
	VaultVersionMigrationViewController(Stage stage, ResourceBundle strings, ViewControllerLoader viewControllerLoader, Environment env) {
		this.stage = stage;
		this.strings = strings;
		this.viewControllerLoader = viewControllerLoader;
		this.env = env;
	}

	/**
	 * FXMLLoader calls this after field injection. Both bindings invert the indicator's
	 * visibility, so showing the indicator in didPressMigrationStart also hides the field and the
	 * button, and the migration cannot be started a second time from this screen.
	 */
	public void initialize() {
		LOG.trace("initialize()");
		this.migrationHint.setText(String.format(strings.getString("vaultMigration.hint"), vaultVersion(env, strings)));
		this.passwordField.visibleProperty().bind(progressIndicator.visibleProperty().not());
		this.startMigration.visibleProperty().bind(progressIndicator.visibleProperty().not());
	}
	
	/**
	 * Reads the whole master key file under the storage path and returns its parsed version as
	 * text; a key file with version 6, for example, yields "6". Only an IOException from reading
	 * is logged and replaced by the localized fallback text.
	 */
	static String vaultVersion(Environment env, ResourceBundle strings) {
		try {
			Path path = env.getStoragePath().resolve(env.getMasterkeyFilename());
			byte[] data = Files.readAllBytes(path);
			return String.valueOf(KeyFile.parse(data).getVersion());
		} catch (IOException e) {
			LOG.error("Failed to read vault version from file", e);
			return strings.getString("common.unable.retrieve.version");
		}
	}

	@Override
	public Parent getRoot() {
		return root;
	}
	
	@FXML
	public void didPressMigrationStart() {
		LOG.trace("didPressMigrationStart()");
		// The status text and indicator are set before migrate is called. The migration then runs
		// in the background, and its outcome replaces the scene on the FX thread.
		migrationStatus.setText(strings.getString("vaultMigration.patience"));
		progressIndicator.setVisible(true);
		// The password is read here, on the calling thread, so the background lambda captures a
		// plain string rather than touching the control.
		final String password = passwordField.getText();
		// migrate receives the storage path, key file name and password. Success leads to
		// migrationFinished, while any error is logged and leads to migrationFailed. The task runs
		// once on the common fork-join pool.
		Tasks.create(() -> Migrators.get().migrate(env.getStoragePath(), env.getMasterkeyFilename(), password)).onSuccess(this::migrationFinished).onError(e -> {
			LOG.error("Migration failed", e);
			migrationFailed();
		}).runOnce(ForkJoinPool.commonPool());
	}
	
	/**
	 * Replaces the stage's whole scene with the error layout, so the old scene and its controls
	 * are no longer shown.
	 */
	private void migrationFailed() {
		ViewController ctrl = viewControllerLoader.load(VaultVersionMigrationErrorViewController.class, VaultVersionMigrationErrorViewController.FXML_RESOURCE);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}
	
	/**
	 * Same scene swap as migrationFailed, but with the success layout.
	 */
	private void migrationFinished() {
		ViewController ctrl = viewControllerLoader.load(VaultVersionMigrationSuccessViewController.class, VaultVersionMigrationSuccessViewController.FXML_RESOURCE);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

}
