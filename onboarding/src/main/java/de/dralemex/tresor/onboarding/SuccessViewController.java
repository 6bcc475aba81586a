/*
 * Shows which drive letter the vault was mounted on and persists it to the settings as soon as the
 * view initializes. The Continue action marks onboarding as complete in OnboardingData and closes
 * the stage; a hyperlink opens a localized address through the host services.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.Settings;
import de.dralemex.tresor.commons.SettingsProvider;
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

@OnboardingModule.PerOnboardingProcess
public class SuccessViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(SuccessViewController.class);
	static final String FXML_RESOURCE = "/fxml/success.fxml";
	@FXML
	VBox root;
	@FXML
	Button continueBtn;
	@FXML
	Text driveName;

	private final Application application;
	private final ResourceBundle strings;
	private final Stage stage;
	private final OnboardingData data;
	private final SettingsProvider settingsProvider;

	@Inject
	SuccessViewController(Application application, Stage stage, ResourceBundle strings, OnboardingData data, SettingsProvider settingsProvider) {
		this.application = application;
		this.stage = stage;
		this.strings = strings;
		this.data = data;
		this.settingsProvider = settingsProvider;
	}

	/* API */

	public void initialize() {
		LOG.trace("initialize()");
		// The localized pattern receives the letter with a colon appended, so a stored "E" is
		// shown as "E:".
		driveName.setText(String.format(strings.getString("success.message.1"), data.getDriveLetter() + ":"));
		// Settings are written when the view loads, not when Continue is pressed, so the letter is
		// saved even if the window is closed another way.
		storeSettings();
	}

	/**
	 * Loads the current settings, replaces only the drive letter, and saves the whole object back
	 * through the same provider.
	 */
	private void storeSettings() {
		Settings settings = settingsProvider.get();
		settings.setDriveLetter(data.getDriveLetter());
		settingsProvider.save(settings);
		LOG.debug("Stored settings.");
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	/* ACTION */

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");
		// The completion flag is set before the stage closes, so code reacting to the close can
		// read it.
		data.setOnboardingCompleted(true);
		stage.close();
	}

	@FXML
	public void didPressProductHintHyperlink() {
		application.getHostServices().showDocument(strings.getString("success.hint.4.href"));
	}
}
