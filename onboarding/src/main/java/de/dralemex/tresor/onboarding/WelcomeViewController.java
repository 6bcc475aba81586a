/*
 * Drives the first onboarding screen, where the Continue button stays disabled until the terms
 * checkbox is ticked. On Continue it ensures the settings hold an installation id and a URL
 * component, copies the checkbox state into OnboardingData, and picks the next view from the state
 * of the storage path. The Settings object is read once at construction and is only modified here,
 * not saved. Three hyperlink actions open localized addresses.
 */
package de.dralemex.tresor.onboarding;

import com.google.common.io.BaseEncoding;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.Settings;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.application.Application;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class WelcomeViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(WelcomeViewController.class);
	/**
	 * Number of leading bytes of the random id encoded in base32. Ten bytes give 80 bits, which
	 * makes exactly 16 base32 characters with no padding.
	 */
	private static final int URL_OBFUSCATOR_LEN = 10;
	static final String FXML_RESOURCE = "/fxml/welcome.fxml";

	@FXML
	VBox root;
	@FXML
	CheckBox acceptTerms;
	@FXML
	Button continueBtn;

	private final Application application;
	private final Stage stage;
	private final ResourceBundle strings;
	private final ViewControllerLoader viewControllerLoader;
	private final Environment env;
	/**
	 * A single Settings instance is taken from the provider in the constructor, and later changes
	 * go to that instance.
	 */
	private final Settings settings;
	private final OnboardingData data;

	@Inject
	WelcomeViewController(Application application, Stage stage, ResourceBundle strings, ViewControllerLoader viewControllerLoader, Environment env, SettingsProvider settingsProvider, OnboardingData data) {
		this.application = application;
		this.stage = stage;
		this.strings = strings;
		this.viewControllerLoader = viewControllerLoader;
		this.env = env;
		this.settings = settingsProvider.get();
		this.data = data;
	}

	/* API */

	public void initialize() {
		LOG.trace("initialize()");
		// resume form data
		acceptTerms.setSelected(data.isAcceptedLicenseAgreement());
		// A binding, not a one-time check, so the button follows every later toggle of the
		// checkbox.
		continueBtn.disableProperty().bind(acceptTerms.selectedProperty().not());
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	/* ACTION */

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");
		// Settings are filled before the next view is loaded, so any view loaded in
		// chooseNextViewController already sees the ids.
		initSettings();
		persistFormData();
		ViewController ctrl = chooseNextViewController();

		// show
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

	/**
	 * Checks run from most to least specific: existing vault, then an occupied path, then a
	 * reachable root. An existing vault skips the password step entirely.
	 */
	private ViewController chooseNextViewController() {
		Path vaultLocation = env.getStoragePath();
		if (CryptoFileSystemProvider.containsVault(vaultLocation, env.getMasterkeyFilename())) {
			LOG.info("Vault already exists: {}.", vaultLocation);
			return viewControllerLoader.load(SuccessViewController.class, SuccessViewController.FXML_RESOURCE);
		} else if (Files.exists(vaultLocation)) {
			LOG.warn("Storage location occupied by non-vault file or dir: {}.", vaultLocation);
			return viewControllerLoader.load(MoveReservedDirInstructionsViewController.class, MoveReservedDirInstructionsViewController.FXML_RESOURCE);
		} else if (Files.exists(vaultLocation.getRoot())) {
			LOG.trace("File system root for {} exists. Can create vault.", vaultLocation);
			return viewControllerLoader.load(ChoosePasswordViewController.class, ChoosePasswordViewController.FXML_RESOURCE);
		} else {
			LOG.warn("File system root {} not found.", vaultLocation.getRoot());
			return viewControllerLoader.load(FileSystemRootUnavailableViewController.class, FileSystemRootUnavailableViewController.FXML_RESOURCE);
		}
	}

	private void persistFormData() {
		data.setAcceptedLicenseAgreement(acceptTerms.isSelected());
	}

	private void initSettings() {
		// If either value is missing, both are regenerated together, so they always come from the
		// same UUID.
		if (settings.getInstallationId() == null || settings.getUrlObfuscator() == null) {
			// init installation id and url obfuscator
			UUID uuid = UUID.randomUUID();
			// 16 bytes hold the two longs of the UUID, most significant first.
			ByteBuffer buf = ByteBuffer.allocate(16);
			buf.putLong(uuid.getMostSignificantBits());
			buf.putLong(uuid.getLeastSignificantBits());
			// Hex of 16 bytes yields a 32-character id.
			String hexUuid = BaseEncoding.base16().encode(buf.array());
			// Only bytes 0 to 9 are encoded, so the URL component is a prefix-derived value, not
			// the whole UUID.
			String urlObfuscator = BaseEncoding.base32().encode(buf.array(), 0, URL_OBFUSCATOR_LEN);
			LOG.debug("Initialized settings.\nInstallation ID: {}\nURL component: {}", hexUuid, urlObfuscator);
			settings.setInstallationId(hexUuid);
			settings.setUrlObfuscator(urlObfuscator);
		}
	}

	@FXML
	public void didPressSubtitle1Hyperlink() {
		application.getHostServices().showDocument(strings.getString("welcome.subtitle.1.href"));
	}

	@FXML
	public void didPressTerms1Hyperlink() {
		application.getHostServices().showDocument(strings.getString("welcome.acceptterms.1.href"));
	}

	@FXML
	public void didPressTerms3Hyperlink() {
		application.getHostServices().showDocument(strings.getString("welcome.acceptterms.3.href"));
	}

}
