/*
 * Drives the password-choice screen of the onboarding flow. initialize() first restores the fields
 * from the shared OnboardingData. It then binds the check icons, the strength meter and the
 * continue button's disabled state to the field texts and the checkbox. Both navigation handlers
 * write the form back into OnboardingData before replacing the stage's scene, so the entered
 * values survive moving between screens.
 */
package de.dralemex.tresor.onboarding;

import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.Zxcvbn;

import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanExpression;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnboardingModule.PerOnboardingProcess
public class ChoosePasswordViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(ChoosePasswordViewController.class);
	/**
	 * Minimum length, in characters, of the first password; for example, a 7-character entry keeps
	 * the first check icon hidden and the continue button disabled.
	 */
	private static final int MIN_PW_LENGTH = 8;
	static final String FXML_RESOURCE = "/fxml/choosePassword.fxml";

	@FXML VBox root;
	@FXML Button continueBtn;
	@FXML ToggleablePasswordField passwordField1;
	@FXML ImageView passwordField1Validation;
	@FXML ToggleablePasswordField passwordField2;
	@FXML ImageView passwordField2Validation;
	@FXML ProgressBar pwStrengthMeter;
	@FXML CheckBox confirmDontForget;

	private final Stage stage;
	private final ViewControllerLoader viewControllerLoader;
	private final OnboardingData data;
	private final Zxcvbn zxcvbn;

	@Inject
	ChoosePasswordViewController(Stage stage, ViewControllerLoader viewControllerLoader, OnboardingData data) {
		this.stage = stage;
		this.viewControllerLoader = viewControllerLoader;
		this.data = data;
		this.zxcvbn = new Zxcvbn();
	}

	public void initialize() {
		LOG.trace("initialize()");
		// restore state:
		passwordField1.setText(data.getPassword());
		passwordField2.setText(data.getPasswordConfirmation());
		confirmDontForget.setSelected(data.isConfirmedDontForgetPassword());

		// form verification:
		BooleanExpression pw1Valid = passwordField1.textProperty().length().greaterThanOrEqualTo(MIN_PW_LENGTH);
		passwordField1Validation.visibleProperty().bind(pw1Valid);
		// The confirmation counts as valid only when it equals the first field and the first field
		// is long enough, so two matching 3-character entries still fail.
		BooleanExpression pw2Valid = passwordField2.textProperty().isEqualTo(passwordField1.textProperty()).and(pw1Valid);
		passwordField2Validation.visibleProperty().bind(pw2Valid);
		// The binding depends on both text properties, so the meter is recomputed whenever either
		// field changes, although only the first field is measured.
		pwStrengthMeter.progressProperty().bind(Bindings.createDoubleBinding(this::calculatePwStrength, passwordField1.textProperty(), passwordField2.textProperty()));

		// Continue stays disabled until the password is long enough, is repeated identically and
		// the don't-forget checkbox is ticked.
		BooleanExpression formValid = pw1Valid.and(pw2Valid).and(confirmDontForget.selectedProperty());
		continueBtn.disableProperty().bind(formValid.not());
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");
		// Saving before loading the next screen keeps the values in OnboardingData, and
		// initialize() reads them back when this screen is shown again.
		persistFormData();
		ViewController ctrl = viewControllerLoader.load(SetupViewController.class, SetupViewController.FXML_RESOURCE);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}
	@FXML
	public void didPressBack() {
		LOG.trace("didPressBack()");
		persistFormData();
		ViewController ctrl = viewControllerLoader.load(WelcomeViewController.class, WelcomeViewController.FXML_RESOURCE);
		Scene scene = new Scene(ctrl.getRoot());
		stage.setScene(scene);
	}

	/**
	 * Copies the three form values into OnboardingData; both navigation handlers call it.
	 */
	private void persistFormData() {
		data.setPassword(passwordField1.getText());
		data.setPasswordConfirmation(passwordField2.getText());
		data.setConfirmedDontForgetPassword(confirmDontForget.isSelected());
	}

	/**
	 * Maps the zxcvbn score range 0..4 onto the progress bar range 0..1, so a score of 3 gives
	 * 0.75; an empty first field returns 0.0 without being measured.
	 */
	private double calculatePwStrength() {
		if(passwordField1.getText().isEmpty()) {
			return 0.0;
		}
		Strength strength = zxcvbn.measure(passwordField1.getText());
		return strength.getScore() / 4.0;
	}

}
