/*
 * Controls the pane shown while the vault is mounted. It labels the drive letter, reveals the
 * drive on request, and locks by unmounting on a background task. lock disables both buttons
 * before starting the task, and the success and error callbacks each enable them again. The
 * buttons therefore stay off for the length of one unmount attempt.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.Settings;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class UnlockedViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(UnlockedViewController.class);

	@FXML
	VBox root;
	@FXML
	Label vaultState;
	@FXML
	Button lockButton;
	@FXML
	Button revealButton;
	
	private final ExecutorService executorService;
	private final DriveHolder drive;
	private final ResourceBundle strings;
	private final Settings settings;

	@Inject
	UnlockedViewController(ExecutorService executorService, DriveHolder drive, ResourceBundle strings, SettingsProvider settingsProvider) {
		this.executorService = executorService;
		this.drive = drive;
		this.strings = strings;
		this.settings = settingsProvider.get();
	}

	public void initialize() {
		LOG.trace("initialize()");
		// The drive letter is bound, so the label follows later changes to the setting.
		vaultState.textProperty().bind(Bindings.format(strings.getString("unlocked.state"), settings.driveLetterProperty()));
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void lock() {
		lockButton.setDisable(true);
		revealButton.setDisable(true);
		Tasks.create(this::unmountDrive).onSuccess(this::unmountedDrive).onError(this::unmountDriveFailed).runOnce(executorService);
	}

	@FXML
	public void reveal() {
		try {
			// Runs on the calling thread; a failure is logged as a warning without the exception,
			// and nothing is shown to the user.
			drive.reveal();
		} catch (DriveHolder.DriveException e) {
			LOG.warn("Failed to reveal drive.");
		}
	}
	
	private void unmountDrive() throws DriveHolder.DriveException {
		LOG.trace("unmountDrive()");
		// Tries a normal unmount first and, if that throws, a forced one; only an exception from
		// the forced attempt reaches the error callback.
		try {
			drive.unmount(false);
		} catch (DriveHolder.DriveException e) {
			drive.unmount(true);
		}
	}

	private void unmountedDrive() {
		LOG.trace("unmountedDrive()");
		lockButton.setDisable(false);
		revealButton.setDisable(false);
	}

	private void unmountDriveFailed(Throwable cause) {
		LOG.error("Unexpected exception during vault lock/unmount.", cause);
		lockButton.setDisable(false);
		revealButton.setDisable(false);
	}

}
