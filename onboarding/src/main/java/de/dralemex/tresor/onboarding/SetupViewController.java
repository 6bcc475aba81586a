/*
 * Runs vault setup in the background once the setup view is initialized, then swaps the stage's
 * scene to a success or error view. setup picks a free drive letter and stores it in the shared
 * OnboardingData. If a vault already exists at the storage path, it mounts that vault with the
 * password from OnboardingData. Otherwise it creates the vault, writes two readme assets, then
 * mounts. Any exception thrown by setup reaches handleSetupError, and normal completion reaches
 * handleSetupSuccess.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.DriveLetters;
import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProperties;
import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.cryptolib.api.InvalidPassphraseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class SetupViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(SetupViewController.class);
	/**
	 * Classpath location of the layout that loaders pair with this controller, as handleSetupError
	 * does for the other views.
	 */
	static final String FXML_RESOURCE = "/fxml/setup.fxml";
	/**
	 * Filled in by FXML loading. It is null until then, so getRoot is only useful after the view
	 * is loaded.
	 */
	@FXML
	VBox root;
	private final ExecutorService executorService;
	private final Stage stage;
	private final DriveHolder drive;
	private final ViewControllerLoader viewControllerLoader;
	private final ResourceBundle strings;
	private final OnboardingData data;
	private final Environment env;

	@Inject
	SetupViewController(ExecutorService executorService, Stage stage, DriveHolder drive, ViewControllerLoader viewControllerLoader, ResourceBundle strings, OnboardingData data, Environment env) {
		this.executorService = executorService;
		this.stage = stage;
		this.drive = drive;
		this.viewControllerLoader = viewControllerLoader;
		this.strings = strings;
		this.data = data;
		this.env = env;
	}

	/* API */

	public void initialize() {
		LOG.trace("initialize()");
		// setup runs as a task on executorService. Its outcome, not a return value, decides which
		// scene the stage shows next.
		Tasks.create(this::setup).onSuccess(this::handleSetupSuccess).onError(this::handleSetupError).runOnce(executorService);
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	/* ACTION */

	private void setup() throws IOException, DriveHolder.DriveException {
		// The search starts at the preferred letter from Environment. The result is saved in
		// OnboardingData before mounting, so the success view can display it even if a later step
		// fails.
		String driveLetter = DriveLetters.getFirstAvailableDriveLetterBeginningWith(env.getPreferredDriveLetter());
		LOG.debug("Determined free drive letter: {}", driveLetter);
		data.setDriveLetter(driveLetter);

		// An existing vault is never reinitialized. Mounting it with a password that does not
		// match is expected to surface as InvalidPassphraseException in handleSetupError.
		if (CryptoFileSystemProvider.containsVault(env.getStoragePath(), env.getMasterkeyFilename())) {
			LOG.warn("Vault already initialized. Trying to unlock with given password...");
			drive.mount(data.getPassword(), driveLetter);
			LOG.info("Password matches existing vault.");
		} else {
			// Mount runs only after initializeVault returns. An IOException from directory
			// creation or vault initialization skips the mount and goes to the error view.
			initializeVault();
			drive.mount(data.getPassword(), driveLetter);
		}
	}

	private void initializeVault() throws IOException {
		LOG.trace("Initializing vault...");
		Path pathToVault = env.getStoragePath();
		// Creates any missing parent directories and succeeds if the directory already exists, so
		// vault initialization has a directory to write into.
		Files.createDirectories(pathToVault);
		// Writes the masterkey file under the configured name, using the pepper and the chosen
		// password.
		CryptoFileSystemProvider.initialize(pathToVault, env.getMasterkeyFilename(), env.getPepper(), data.getPassword());
		// Uses the same password, pepper and masterkey filename as initialize, with no flags, so
		// newFileSystem can open the vault just written.
		CryptoFileSystemProperties properties = CryptoFileSystemProperties.withPassphrase(data.getPassword())
				                                        .withFlags()
				                                        .withPepper(env.getPepper())
				                                        .withMasterkeyFilename(env.getMasterkeyFilename()).build();

		// put readme.pdf
		try (FileSystem fs = CryptoFileSystemProvider.newFileSystem(env.getStoragePath(), properties);
			 InputStream pdfStream = getClass().getResourceAsStream("/assets/README.pdf")) {
			// The PDF goes inside the encrypted file system under a localized file name. An
			// IOException here is only logged, so setup still mounts the vault.
			Files.copy(pdfStream, fs.getPath("/", strings.getString("setup.files.readme.pdf")));
		} catch (IOException e) {
			LOG.warn("Failed to write README.pdf to vault due to exception: {}", e.getMessage());
		}

		// put readme.jpg
		try (InputStream jpgStream = getClass().getResourceAsStream("/assets/README.jpg");){
			// Unlike the PDF, the image is copied straight into the storage directory beside the
			// vault data, not through the crypto file system. If a file already exists at the
			// target, Files.copy throws, and that is only logged.
			Files.copy(jpgStream, pathToVault.resolve(strings.getString("setup.files.readme.jpg")));
		} catch (IOException e) {
			LOG.warn("Failed to write README.jpg to vault storage location due to exception: {}", e.getMessage());
		}
		LOG.info("Vault initialized at {}.", pathToVault);
	}

	/**
	 * Always shows the error view. Only a wrong password gets a specific message and a way back to
	 * the password choice view; any other cause is logged and shown without either.
	 */
	public void handleSetupError(Throwable cause) {
		ErrorViewController ctrl = viewControllerLoader.load(ErrorViewController.class, ErrorViewController.FXML_RESOURCE);
		if (cause instanceof InvalidPassphraseException) {
			LOG.info("Password does not match existing vault.");
			ctrl.setPreviousViewController(viewControllerLoader.load(ChoosePasswordViewController.class, ChoosePasswordViewController.FXML_RESOURCE));
			ctrl.setErrorMessage(strings.getString("error.subtitle.wrongPassword"));
		} else {
			LOG.error("Unexpected exception during vault setup.", cause);
		}

		// show
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

	/**
	 * Loading SuccessViewController runs its initialize, which stores the drive letter in the
	 * settings.
	 */
	public void handleSetupSuccess() {
		LOG.trace("Setup succeeded.");
		ViewController ctrl = viewControllerLoader.load(SuccessViewController.class, SuccessViewController.FXML_RESOURCE);

		// show
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

}
