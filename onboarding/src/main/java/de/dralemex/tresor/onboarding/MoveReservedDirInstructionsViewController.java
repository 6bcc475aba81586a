/*
 * Guides the user to clear a non-vault file or directory that occupies the storage path. It can
 * open that path in the desktop file manager, and on continue it re-evaluates the path to pick the
 * next onboarding screen. The decision matches the root-unavailable screen with the roles swapped.
 * A path that is still occupied keeps the user here with a warning, while a missing root now leads
 * to the root-unavailable screen.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class MoveReservedDirInstructionsViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(MoveReservedDirInstructionsViewController.class);
	static final String FXML_RESOURCE = "/fxml/moveReservedDirInstructions.fxml";

	@FXML VBox root;
	@FXML Button continueBtn;
	private final ViewControllerLoader viewControllerLoader;
	private final Stage stage;
	private final Environment env;

	@Inject
	MoveReservedDirInstructionsViewController(Stage stage, ViewControllerLoader viewControllerLoader, Environment env) {
		this.stage = stage;
		this.viewControllerLoader = viewControllerLoader;
		this.env = env;
	}

	public void initialize() {
		LOG.trace("initialize()");
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");

		Path vaultLocation = env.getStoragePath();
		// A vault also occupies the path, so it has to be tested before Files.exists, or it would
		// be treated as a blocking item.
		if (CryptoFileSystemProvider.containsVault(vaultLocation, env.getMasterkeyFilename())) {
			LOG.info("Vault already exists: {}.", vaultLocation);
			changeStage(SuccessViewController.class, SuccessViewController.FXML_RESOURCE);
		} else if(Files.exists(vaultLocation)) {
			// No scene change here, so the user can move the item and press continue again.
			LOG.warn("Storage location still occupied by non-vault file or dir: {}.", vaultLocation);
		} else if(Files.exists(vaultLocation.getRoot())) {
			LOG.trace("File system root for {} exists. Can create vault.", vaultLocation);
			changeStage(ChoosePasswordViewController.class, ChoosePasswordViewController.FXML_RESOURCE);
		} else {
			LOG.warn("File system root {} not found.", vaultLocation.getRoot());
			changeStage(FileSystemRootUnavailableViewController.class, FileSystemRootUnavailableViewController.FXML_RESOURCE);
		}
	}

	private void changeStage(Class<? extends ViewController> clazz, String fxmlResource) {
		ViewController ctrl = viewControllerLoader.load(clazz, fxmlResource);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}
	
	@FXML
	public void didPressInstructions1Hyperlink() {
		// On Linux, Desktop waits for the GTK lock that the JavaFX thread holds while it handles this
		// event, so the folder is opened from the AWT event thread.
		EventQueue.invokeLater(() -> {
			try {
				Desktop.getDesktop().open(env.getStoragePath().toFile());
			} catch (IOException e) {
				// On failure only the path is logged, and the screen stays unchanged.
				LOG.error("Revealing {} failed.", env.getStoragePath());
			}
		});
	}

}
