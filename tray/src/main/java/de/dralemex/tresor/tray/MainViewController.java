/*
 * Drives the main window's root view and the system tray. initialize attaches the popup menu and
 * the click listener to the tray icon, hides the update view and registers showUpdateNotification
 * with the update checker. When a newer version is reported, the update view is filled and shown,
 * plus a tray message if the window is hidden. Notifications are dropped while the drive is
 * mounted.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.SemVerComparator;
import de.dralemex.tresor.commons.Update;
import de.dralemex.tresor.commons.UpdateChecker;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class MainViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(MainViewController.class);

	static final String FXML_RESOURCE = "/fxml/main.fxml";

	private final TrayIcon trayIcon;
	private final PopupMenu trayMenu;
	private final ActionListener trayActionListener;
	private final DriveHolder drive;
	private final ResourceBundle strings;
	private final UpdateChecker updateChecker;
	private final String currentApplicationVersion;
	@FXML
	StackPane root;
	@FXML
	Region updateView;
	@FXML
	UpdateViewController updateViewController;

	@Inject
	MainViewController(TrayIcon trayIcon, PopupMenu trayMenu, @Named("showTrayDialogAction") ActionListener trayActionListener, DriveHolder drive, ResourceBundle strings, UpdateChecker updateChecker, @Named("app-version") String applicationVersion) {
		this.trayIcon = trayIcon;
		this.trayMenu = trayMenu;
		this.trayActionListener = trayActionListener;
		this.drive = drive;
		this.strings = strings;
		this.updateChecker = updateChecker;
		this.currentApplicationVersion = applicationVersion;
	}

	public void initialize() {
		LOG.trace("initialize()");
		trayIcon.setPopupMenu(trayMenu);
		trayIcon.addActionListener(trayActionListener);
		// The update view is hidden before checks start, so it appears only after a newer version
		// has been reported.
		updateView.setVisible(false);
		updateChecker.startCheckingForUpdates(this::showUpdateNotification);
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	private void showUpdateNotification(Update update) {
		LOG.debug("Installed version is {}; latest version is {}", currentApplicationVersion, update.getVersion());
		if (isUpdateAvailable(currentApplicationVersion, update.getVersion())) {
			// While the drive is mounted the report is ignored entirely, so neither the view nor
			// the tray message appears for it.
			if (drive.mounted().get()) {
				LOG.info("Update available, but drive currently mounted. Discarding notification.");
				return;
			}
			updateView.setVisible(true);
			updateViewController.setUpdate(update);
			// Requires root to sit in a scene with a window by the time an update arrives; a
			// hidden window also gets the tray balloon, since the view alone would not be seen.
			if (!root.getScene().getWindow().isShowing()) {
				LOG.debug("Main window hidden. Showing update notification via system tray.");
				trayIcon.displayMessage(strings.getString("update.trayNotificationTitle"), update.getNotificationText(), TrayIcon.MessageType.INFO);
			}
		}
	}

	private boolean isUpdateAvailable(String currentApplicationVersion, String latestVersionOnServer) {
		// A missing version on either side means no update is offered.
		if (currentApplicationVersion == null || latestVersionOnServer == null) {
			return false;
		} else {
			// A negative result means the installed version sorts before the server's, for example
			// installed 1.2.0 against 1.3.0; equal versions give 0, and so false.
			return new SemVerComparator().compare(currentApplicationVersion, latestVersionOnServer) < 0;
		}
	}

}
