/*
 * Backs the information view. initialize fills the version label, and each hyperlink handler opens
 * an address read from the resource bundle through the application's host services.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class InfoViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(InfoViewController.class);

	@FXML
	VBox root;
	@FXML
	Label version;

	private final Application application;
	private final ResourceBundle strings;
	private final String applicationVersion;

	@Inject
	InfoViewController(Application application, ResourceBundle strings, @Named("app-version") @Nullable String applicationVersion) {
		this.application = application;
		this.strings = strings;
		this.applicationVersion = applicationVersion;
	}

	public void initialize() {
		LOG.trace("initialize()");
		// Formats the localized info.version pattern with the injected version; that version may
		// be null, and a %s placeholder would then print "null".
		version.setText(String.format(strings.getString("info.version"), applicationVersion));
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void didPressTermsHyperlink() {
		// The address is looked up on each click; a missing key makes ResourceBundle.getString
		// throw MissingResourceException, and nothing opens.
		application.getHostServices().showDocument(strings.getString("info.terms.href"));
	}

	@FXML
	public void didPressPrivacyPolicyHyperlink() {
		application.getHostServices().showDocument(strings.getString("info.privacypolicy.href"));
	}

	@FXML
	public void didPressHelpHyperlink() {
		application.getHostServices().showDocument(strings.getString("info.help.href"));
	}

	@FXML
	public void didPressCopyrightHyperlink() {
		application.getHostServices().showDocument(strings.getString("info.copyright.1.href"));
	}

	@FXML
	public void didPressCooperationHyperlink() {
		// Follows the same lookup-and-open pattern as the handlers above, for the cooperation
		// link.
		application.getHostServices().showDocument(strings.getString("info.cooperation.1.href"));
	}
}
