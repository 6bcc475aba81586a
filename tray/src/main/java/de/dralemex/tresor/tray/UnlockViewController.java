/*
 * Drives the unlock pane. When the user has typed a password, unlock hands the mount to a
 * background task on the injected executor. The success and failure callbacks then reset the
 * in-progress flag and update the error label. initialize binds the FXML fields, so it must run
 * after they are injected.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.DriveLetters;
import de.dralemex.tresor.commons.Settings;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.ui.ToggleablePasswordField;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import org.cryptomator.cryptolib.api.InvalidPassphraseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class UnlockViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(UnlockViewController.class);

	@FXML
	VBox root;
	@FXML
	Label vaultState;
	@FXML
	Button unlockBtn;
	@FXML
	ToggleablePasswordField passwordField;
	@FXML
	VBox passwordBox;
	@FXML
	Label errorLabel;

	/**
	 * True from the start of unlock until either callback runs; while it is true the unlock button
	 * stays disabled, which blocks a second mount from starting.
	 */
	private final BooleanProperty mountInProgress = new SimpleBooleanProperty(false);
	private final ExecutorService executorService;
	private final DriveHolder drive;
	private final ResourceBundle strings;
	private final Settings settings;

	@Inject
	UnlockViewController(ExecutorService executorService, DriveHolder drive, ResourceBundle strings, SettingsProvider settingsProvider) {
		this.executorService = executorService;
		this.drive = drive;
		this.strings = strings;
		this.settings = settingsProvider.get();
	}

	public void initialize() {
		LOG.trace("initialize()");
		vaultState.textProperty().bind(Bindings.format(strings.getString("unlock.state"), settings.driveLetterProperty()));
		// Disabled while mounting, or when the drive is not mounted and the password is empty;
		// once the drive is mounted, an empty password no longer disables it.
		unlockBtn.disableProperty().bind(mountInProgress.or(drive.mounted().not().and(passwordField.textProperty().isEmpty())));
		// The label is visible only when it has text, so setting the text to null hides it again.
		errorLabel.visibleProperty().bind(errorLabel.textProperty().isNotEmpty());
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void unlock() {
		LOG.trace("unlock()");
		mountInProgress.set(true);

		Tasks.create(this::mountDrive).onSuccess(this::mountedDrive).onError(this::mountDriveFailed).runOnce(executorService);
	}

	private void mountDrive() throws DriveHolder.DriveException {
		// Asks for the first available letter starting from the configured one. When the result
		// differs, it is written back to settings, which also updates the bound state label.
		final String driveLetter = DriveLetters.getFirstAvailableDriveLetterBeginningWith(settings.getDriveLetter());
		if (!driveLetter.equals(settings.getDriveLetter())) {
			// settings are updated on the FX application thread
			Platform.runLater(() -> settings.setDriveLetter(driveLetter));
		}
		drive.mount(passwordField.getText(), driveLetter);
	}

	private void mountedDrive() {
		LOG.trace("mountedDrive()");
		mountInProgress.set(false);
		// Empties the password field after a successful mount and removes any earlier error
		// message.
		passwordField.clear();
		errorLabel.setText(null);
	}

	private void mountDriveFailed(Throwable cause) {
		LOG.trace("mountDriveFailed()");
		mountInProgress.set(false);
		// A wrong password and a missing storage path each get a user-facing message. Any other
		// failure is only logged and leaves the previous error text in place.
		if (cause instanceof InvalidPassphraseException) {
			errorLabel.setText(strings.getString("unlock.error.wrongPassword"));
		} else if (cause instanceof DriveHolder.StoragePathUnavailableException) {
			errorLabel.setText(strings.getString("unlock.error.storagePathMissing"));
		} else {
			LOG.error("Unexpected exception during vault unlock/mount.", cause);
		}
	}

}
