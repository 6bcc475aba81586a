/*
 * Runs the form that changes a vault's password: the old password goes in passwordField0, the new
 * one in passwordField1 and its repeat in passwordField2. initialize binds the validation icons,
 * the strength meter and the button's disabled state to those fields, so the button is enabled
 * only while the form is valid. changePassword runs the change on the executor. A returned result
 * goes to changedPassword, which hides the form or shows the wrong-password label, and any thrown
 * exception goes to changePasswordFailed. hide resets every field and label before hiding root.
 */
package de.dralemex.tresor.tray;

import com.google.common.base.Strings;
import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.Zxcvbn;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanExpression;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.cryptofs.FileSystemNeedsMigrationException;
import org.cryptomator.cryptolib.api.InvalidPassphraseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller for the change password modal dialog shown by the settings controller
 */
@TrayModule.PerTrayApplication
public class ChangePasswordViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(ChangePasswordViewController.class);
	private static final int MIN_PW_LENGTH = 8;

	static final String FXML_RESOURCE = "/fxml/changePassword.fxml";

	private final ExecutorService executorService;
	private final Environment env;
	private final Zxcvbn zxcvbn;


	@FXML
	VBox root;
	@FXML
	Button changePasswordBtn;
	@FXML
	ToggleablePasswordField passwordField0;
	@FXML
	ToggleablePasswordField passwordField1;
	@FXML
	ImageView passwordField1Validation;
	@FXML
	ToggleablePasswordField passwordField2;
	@FXML
	ImageView passwordField2Validation;
	@FXML
	ProgressBar pwStrengthMeter;
	@FXML
	Label wrongPasswordField;
	@FXML
	Label changePasswordFailedField;

	private static enum ChangePasswordResult {
		SUCCESS,
		WRONG_PASSWORD,
	}

	@Inject
	ChangePasswordViewController(ExecutorService executorService, Environment env) {
		this.executorService = executorService;
		this.zxcvbn = new Zxcvbn();
		this.env = env;
	}

	public void initialize() {
		LOG.trace("initialize()");
		// The new password is accepted from 8 characters on; with 7 the icon stays hidden and the
		// button stays disabled.
		BooleanExpression pw1Valid = passwordField1.textProperty().length().greaterThanOrEqualTo(MIN_PW_LENGTH);
		passwordField1Validation.visibleProperty().bind(pw1Valid);
		// The repeat counts only when it matches and the first field also passes the length rule,
		// so two equal 3-character entries still fail.
		BooleanExpression pw2Valid = passwordField2.textProperty().isEqualTo(passwordField1.textProperty()).and(pw1Valid);
		passwordField2Validation.visibleProperty().bind(pw2Valid);
		// The meter is recomputed whenever either new-password field changes.
		pwStrengthMeter.progressProperty().bind(Bindings.createDoubleBinding(this::calculatePwStrength, passwordField1.textProperty(), passwordField2.textProperty()));
		BooleanExpression formValid = passwordField0.textProperty().isNotEmpty().and(pw1Valid).and(pw2Valid);
		changePasswordBtn.disableProperty().bind(formValid.not());
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void cancel() {
		LOG.trace("cancel()");
		hide();
	}

	@FXML
	public void changePassword() {
		LOG.trace("changePassword()");
		// This guard sits beside the bound button state: it needs an old password, a new one, and
		// a repeat equal to the new one.
		if (!Strings.isNullOrEmpty(passwordField0.getText()) && !Strings.isNullOrEmpty(passwordField1.getText()) && passwordField1.getText().equals(passwordField2.getText())) {
			// The change runs on the executor; a returned result goes to changedPassword and any
			// exception goes to changePasswordFailed.
			Tasks.create(this::changePasswordInternal).onSuccess(this::changedPassword).onError(this::changePasswordFailed).runOnce(executorService);
		}
	}

	private ChangePasswordResult changePasswordInternal() throws FileSystemNeedsMigrationException, IOException {
		LOG.trace("changePasswordInternal()");
		try {
			CryptoFileSystemProvider.changePassphrase(env.getStoragePath(), env.getMasterkeyFilename(), env.getPepper(), passwordField0.getText(), passwordField1.getText());
			return ChangePasswordResult.SUCCESS;
		} catch (InvalidPassphraseException e) {
			// A wrong old password comes back as a result rather than an exception, so it shows
			// the wrong-password label instead of the generic failure label.
			return ChangePasswordResult.WRONG_PASSWORD;
		}
	}

	private void changedPassword(ChangePasswordResult result) {
		LOG.trace("changedPassword(...)");
		switch(result) {
			case SUCCESS:
				hide();
				break;
			case WRONG_PASSWORD:
				wrongPasswordField.setVisible(true);
				break;
			// This is reached only if a constant is added to ChangePasswordResult without a
			// matching case here.
			default:
				throw new IllegalStateException("Unhandled state " + result.name());
		}
	}

	private void hide() {
		// All three fields and both error labels are cleared so that a later showing does not
		// reuse old input or messages.
		passwordField0.clear();
		passwordField1.clear();
		passwordField2.clear();
		wrongPasswordField.setVisible(false);
		changePasswordFailedField.setVisible(false);
		root.setVisible(false);
	}

	private void changePasswordFailed(Throwable cause) {
		LOG.error("changing password failed", cause);
		changePasswordFailedField.setVisible(true);
	}

	private double calculatePwStrength() {
		if (passwordField1.getText().isEmpty()) {
			return 0.0;
		}
		Strength strength = zxcvbn.measure(passwordField1.getText());
		// zxcvbn scores range from 0 to 4, so dividing by 4.0 maps them onto the bar's 0.0 to 1.0
		// progress; a score of 2 shows the bar half full. An empty field skips measuring and gives
		// 0.0.
		return strength.getScore() / 4.0;
	}

}
