/*
 * Shows instructions that name the root of the configured storage path. When the user continues,
 * it rechecks the file system to pick the next onboarding screen. An existing vault leads to the
 * success screen, any other file or directory at the path leads to the move-instructions screen,
 * and a reachable root leads to password selection. If the root is still missing, the screen stays
 * unchanged and only a warning is logged.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class FileSystemRootUnavailableViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(FileSystemRootUnavailableViewController.class);
	static final String FXML_RESOURCE = "/fxml/fileSystemRootUnavailable.fxml";

	@FXML VBox root;
	@FXML Label instructionsLabel;
	@FXML Button continueBtn;

	private final Stage stage;
	private final ResourceBundle strings;
	private final ViewControllerLoader viewControllerLoader;
	private final Environment env;

	@Inject
	FileSystemRootUnavailableViewController(Stage stage, ResourceBundle strings, ViewControllerLoader viewControllerLoader, Environment env) {
		this.stage = stage;
		this.strings = strings;
		this.viewControllerLoader = viewControllerLoader;
		this.env = env;
	}

	public void initialize() {
		LOG.trace("initialize()");
		// The localized instruction text is a format string whose placeholder receives the root of
		// the storage path.
		String instructions = String.format(strings.getString("fsrootUnavailable.instructions"), env.getStoragePath().getRoot());
		instructionsLabel.setText(instructions);
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");

		Path vaultLocation = env.getStoragePath();
		// The vault test must come first: a vault also makes the storage path exist, so checking
		// Files.exists earlier would send it to the move-instructions screen.
		if (CryptoFileSystemProvider.containsVault(vaultLocation, env.getMasterkeyFilename())) {
			LOG.info("Vault already exists: {}.", vaultLocation);
			changeStage(SuccessViewController.class, SuccessViewController.FXML_RESOURCE);
		} else if(Files.exists(vaultLocation)) {
			LOG.warn("Storage location occupied by non-vault file or dir: {}.", vaultLocation);
			changeStage(MoveReservedDirInstructionsViewController.class, MoveReservedDirInstructionsViewController.FXML_RESOURCE);
		} else if(Files.exists(vaultLocation.getRoot())) {
			LOG.trace("File system root for {} exists. Can create vault.", vaultLocation);
			changeStage(ChoosePasswordViewController.class, ChoosePasswordViewController.FXML_RESOURCE);
		} else {
			LOG.warn("File system root {} still not found.", vaultLocation.getRoot());
		}
	}

	/**
	 * Loads the given controller together with its FXML, then replaces the stage's scene with a
	 * new one built on that controller's root.
	 */
	private void changeStage(Class<? extends ViewController> clazz, String fxmlResource) {
		ViewController ctrl = viewControllerLoader.load(clazz, fxmlResource);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

}
