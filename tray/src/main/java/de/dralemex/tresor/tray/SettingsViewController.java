/*
 * Backs the settings view. It loads one Settings object at construction, shows its drive letter
 * and auto-lock duration in combo boxes, and writes back and saves each combo change at once. On
 * Windows the autostart checkbox mirrors the registry, which is queried and changed on the
 * executor; a failed registry call resets the box through retoreAutoStartTo. Two converters turn
 * combo values into display text and back, and the change-password pane stays hidden until its
 * button is pressed.
 */
package de.dralemex.tresor.tray;

import com.google.common.base.CharMatcher;
import com.google.common.base.Throwables;

import de.dralemex.tresor.commons.DriveLetters;
import de.dralemex.tresor.commons.Registry;
import de.dralemex.tresor.commons.Settings;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.Tasks;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class SettingsViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(SettingsViewController.class);
	/**
	 * Read once when the class loads; off Windows, initialize never syncs the autostart box with
	 * the registry.
	 */
	private static final boolean IS_WINDOWS = System.getProperty("os.name").contains("Windows");
	/**
	 * Integer.MAX_VALUE is the never entry; AutolockDurationConverter shows and parses it as the
	 * valueNever label.
	 */
	private static final List<Integer> AUTOLOCK_CHOICES = Arrays.asList(10, 30, 60, 120, Integer.MAX_VALUE);

	private final SettingsProvider settingsProvider;
	private final Settings settings;
	private final ResourceBundle strings;
	private final Registry registry;
	private final ExecutorService executorService;

	@FXML
	StackPane root;
	@FXML
	ComboBox<String> driveLetter;
	@FXML
	CheckBox autoStart;
	@FXML
	ComboBox<Integer> autoLock;
	@FXML
	Pane changePasswordPane;
	@FXML
	Button changePassword;

	@Inject
	SettingsViewController(SettingsProvider settingsProvider, ResourceBundle strings, Registry registry, ExecutorService executorService) {
		this.settingsProvider = settingsProvider;
		// Loaded once; the change handlers mutate this same object and save it whole, so every
		// save includes all earlier edits.
		this.settings = settingsProvider.get();
		this.strings = strings;
		this.registry = registry;
		this.executorService = executorService;
	}

	public void initialize() {
		LOG.trace("initialize()");
		// The value is set from settings before the items are filled, so a stored letter shows
		// even if it is not among the letters currently available.
		driveLetter.setValue(settings.getDriveLetter());
		driveLetter.setItems(FXCollections.observableArrayList(DriveLetters.getAvailableDriveLetters()));
		driveLetter.setConverter(new DriveLetterConverter());

		if (IS_WINDOWS) {
			// The query runs on the executor; its result ticks or unticks the box, and a failure
			// leaves the box unticked.
			Tasks.create(this.registry::queryAutostart).onSuccess(autoStart::setSelected).onError(retoreAutoStartTo(false)).runOnce(executorService);
		}

		autoLock.setValue(settings.getAutoLockDuration());
		autoLock.setItems(FXCollections.observableArrayList(AUTOLOCK_CHOICES));
		autoLock.setConverter(new AutolockDurationConverter());

		changePasswordPane.setVisible(false);
	}

	@Override
	public Parent getRoot() {
		return root;
	}

	@FXML
	public void driveLetterChanged() {
		LOG.trace("driveLetterChanged()");
		// Each change is saved at once; there is no separate apply step.
		settings.setDriveLetter(driveLetter.getValue());
		settingsProvider.save(settings);
	}

	@FXML
	public void autoLockDurationChanged() {
		LOG.trace("autoLockDurationChanged()");
		settings.setAutoLockDuration(autoLock.getValue());
		settingsProvider.save(settings);
	}

	@FXML
	public void changePassword() {
		LOG.trace("changePassword()");
		changePasswordPane.setVisible(true);
	}

	@FXML
	public void toggleAutoStart() {
		LOG.trace("toggleAutoStart()");
		// isSelected already holds the new state here, so a failed add reverts the box to unticked
		// and a failed remove reverts it to ticked.
		if (autoStart.isSelected()) {
			Tasks.create(registry::addAutostart).onError(retoreAutoStartTo(false)).runOnce(executorService);
		} else {
			Tasks.create(registry::removeAutostart).onError(retoreAutoStartTo(true)).runOnce(executorService);
		}
	}

	private Consumer<Throwable> retoreAutoStartTo(boolean selected) {
		return e -> {
			autoStart.setSelected(selected);
			// Logs only the root cause's message, not the full stack trace.
			LOG.warn("Registry access failed with exception: {}. Setting autostart to {}.", Throwables.getRootCause(e).getMessage(), selected);
		};
	}

	private class AutolockDurationConverter extends StringConverter<Integer> {

		@Override
		public String toString(Integer integer) {
			// MAX_VALUE shows the never label; any other value fills the format pattern, for
			// example 30 in its placeholder.
			switch (integer) {
				case Integer.MAX_VALUE:
					return strings.getString("settings.autolock.valueNever");
				default:
					return String.format(strings.getString("settings.autolock.valueFormat"), integer);
			}
		}

		@Override
		public Integer fromString(String string) {
			if (strings.getString("settings.autolock.valueNever").equals(string)) {
				return Integer.MAX_VALUE;
			} else {
				try {
					// Only the digits are kept, so "30 min" parses as 30. Text with no digits
					// leaves an empty string, whose NumberFormatException yields the default
					// duration.
					return Integer.valueOf(CharMatcher.inRange('0', '9').retainFrom(string));
				} catch (NumberFormatException e) {
					LOG.warn("Unable to parse ");
					return Settings.DEFAULT_AUTO_LOCK_DURATION;
				}
			}
		}
	}

	private class DriveLetterConverter extends StringConverter<String> {

		@Override
		public String toString(String object) {
			// Appends a colon for display, so "D" becomes "D:".
			return String.format("%s:", object);
		}

		@Override
		public String fromString(String string) {
			// Strips every trailing colon, so "D:" and "D::" both give "D".
			return CharMatcher.is(':').trimTrailingFrom(string);
		}
	}

}
