/*
 * Keeps the stack pane showing the unlock pane or the unlocked pane, following the drive's mounted
 * state. initialize shows the pane for the current state and then listens for changes. Without
 * that first step, the root would stay empty until the first change.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class VaultStateViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(VaultStateViewController.class);

	@FXML
	StackPane root;
	@FXML
	Pane unlockPane;
	@FXML
	Pane unlockedPane;

	private final DriveHolder drive;

	@Inject
	VaultStateViewController(DriveHolder drive) {
		this.drive = drive;
	}

	public void initialize() {
		LOG.trace("initialize()");
		
		// setAll replaces all children, so only one of the two panes is in the root at a time.
		root.getChildren().setAll(drive.mounted().get() ? unlockedPane : unlockPane);

		drive.mounted().addListener(this::driveMountedChanged);
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	private void driveMountedChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		// A true new value means mounted and shows the unlocked pane; false shows the unlock pane.
		if (newValue) {
			root.getChildren().setAll(unlockedPane);
		} else {
			root.getChildren().setAll(unlockPane);
		}
	}

}
