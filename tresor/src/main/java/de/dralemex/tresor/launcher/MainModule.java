/*
 * Adds to the shared commons bindings the application version and a tray icon whose image follows
 * the drive's mounted state. The locked and unlocked images are loaded from classpath assets. All
 * bindings are singletons.
 */
package de.dralemex.tresor.launcher;

import dagger.Module;
import dagger.Provides;

import de.dralemex.tresor.commons.CommonsModule;
import de.dralemex.tresor.commons.DriveHolder;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.util.Optional;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = CommonsModule.class)
public class MainModule {

	private static final String DEV_VERSION = "0.99.99";

	@Provides
	@Named("app-version")
	@Singleton
	String provideApplicationVersion() {
		// Implementation-Version comes from the JAR manifest; when it is absent, as when running
		// from unpacked classes, DEV_VERSION is used.
		return Optional.ofNullable(getClass().getPackage().getImplementationVersion()).orElse(DEV_VERSION);
	}

	@Provides
	@Named("locked-trayicon")
	@Singleton
	Image provideLockedTrayIconImage() {
		return Toolkit.getDefaultToolkit().getImage(getClass().getResource("/assets/systray-locked.png"));
	}

	@Provides
	@Named("unlocked-trayicon")
	@Singleton
	Image provideUnlockedTrayIconImage() {
		return Toolkit.getDefaultToolkit().getImage(getClass().getResource("/assets/systray-unlocked.png"));
	}

	@Provides
	@Singleton
	TrayIcon provideTrayIcon(DriveHolder drive, @Named("locked-trayicon") Image lockedIcon, @Named("unlocked-trayicon") Image unlockedIcon) {
		// Picks the initial image from the current mounted value, and the listener then swaps
		// images on every change; singleton scope means the listener is registered once.
		var trayIcon = new TrayIcon(drive.mounted().get() ? unlockedIcon : lockedIcon);
		trayIcon.setImageAutoSize(true);
		drive.mounted().addListener((observable, oldValue, newValue) -> trayIcon.setImage(newValue ? unlockedIcon : lockedIcon));
		return trayIcon;
	}

}
