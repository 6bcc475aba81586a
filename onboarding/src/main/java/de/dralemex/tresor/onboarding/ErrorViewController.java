/*
 * Backs an error screen whose message text and optional back target are set from outside after
 * loading. The back button is visible only while a previous controller is set, and pressing it
 * puts that controller's root into a new scene on the stage. Continuing closes the stage instead.
 * The message is stored in the subtitle Text node, so its getter and setter work only after the
 * FXML fields are injected.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class ErrorViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(ErrorViewController.class);
	static final String FXML_RESOURCE = "/fxml/error.fxml";

	@FXML VBox root;
	@FXML Text subtitle;
	@FXML Button backButton;

	private final Stage stage;
	/**
	 * Held as a property so the back button's visibility can bind to whether it is null.
	 */
	private final ObjectProperty<ViewController> previousViewController;

	@Inject
	ErrorViewController(Stage stage) {
		this.stage = stage;
		this.previousViewController = new SimpleObjectProperty<>();
	}

	public void initialize() {
		LOG.trace("initialize()");
		backButton.visibleProperty().bind(previousViewController.isNotNull());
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

	@FXML
	public void didPressBack() {
		LOG.trace("didPressBack()");
		ViewController ctrl = previousViewController.get();
		// When no previous controller was given, the press does nothing and the error scene stays.
		if (previousViewController.get() != null) {
			Scene scene = new Scene(ctrl.getRoot());
			stage.setScene(scene);
		}
	}

	public String getErrorMessage() {
		return subtitle.getText();
	}

	public void setErrorMessage(String errorMessage) {
		this.subtitle.setText(errorMessage);
	}

	public ViewController getPreviousViewController() {
		return previousViewController.get();
	}

	public void setPreviousViewController(ViewController previousViewController) {
		this.previousViewController.set(previousViewController);
	}
	
}
