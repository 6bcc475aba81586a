/*
 * Builds the tray window's objects under one scope: strings from a UTF-8 properties resource, a
 * loader given a class-keyed map of controller providers, the main scene loaded through that
 * loader, and an AWT popup menu whose open item shows the JavaFX stage. Scoped providers yield one
 * shared instance per component, and the controller bindings only fill the loader's map.
 */
package de.dralemex.tresor.tray;

import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Scope;

@Module
public class TrayModule {

	/**
	 * Loading main.fxml obtains MainViewController through the loader.
	 */
	@Provides
	@Named("main")
	@PerTrayApplication
	Scene provideMainScene(final ViewControllerLoader viewControllerLoader) {
		// The provider is scoped, so the main view is loaded once per component, and its root
		// becomes the scene root.
		MainViewController ctrl = viewControllerLoader.load(MainViewController.class, MainViewController.FXML_RESOURCE);
		return new Scene(ctrl.getRoot());
	}

	@Provides
	@PerTrayApplication
	ResourceBundle provideLocalizationResourceBundle() {
		// If the resource is absent, in is null; the assert catches that only when assertions are
		// enabled, and otherwise the InputStreamReader constructor throws a NullPointerException.
		try (final InputStream in = getClass().getResourceAsStream("/fxml/tray.strings.txt")) {
			assert in != null;
			try (final Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new PropertyResourceBundle(reader);
			}
		} catch (IOException e) {
			// Read and close failures are rethrown unchecked, so the provider declares no checked
			// exceptions.
			throw new UncheckedIOException("Unable to load strings", e);
		}
	}

	@Provides
	@PerTrayApplication
	PopupMenu provideTrayMenu(final ResourceBundle localization, @Named("showTrayDialogAction") final ActionListener showTrayActionListener) {
		// A missing key throws MissingResourceException when the menu is first provided.
		MenuItem showItem = new MenuItem(localization.getString("tray.open"));
		showItem.addActionListener(showTrayActionListener);
		MenuItem exitItem = new MenuItem(localization.getString("tray.quit"));
		exitItem.addActionListener(event -> Platform.exit());

		PopupMenu popup = new PopupMenu();
		popup.add(showItem);
		popup.add(exitItem);
		return popup;
	}

	@Provides
	@Named("showTrayDialogAction")
	@PerTrayApplication
	ActionListener provideShowTrayDialogAction(@Named("main") final Stage mainStage) {
		// Menu events run on the AWT event thread, so the stage work moves to the JavaFX thread;
		// clearing the iconified flag first undoes the state that made the listener in
		// TrayComponent.show close the window.
		return event -> Platform.runLater(() -> {
			mainStage.setIconified(false);
			mainStage.show();
			TrayPosition.guess().positionWindowAccordingly(mainStage);
		});
	}

	@Provides
	@IntoMap
	@ViewControllerKey(MainViewController.class)
	ViewController provideMainViewController(final MainViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(VaultStateViewController.class)
	ViewController provideVaultStateViewController(final VaultStateViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(UnlockViewController.class)
	ViewController provideUnlockViewController(final UnlockViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(UnlockedViewController.class)
	ViewController provideUnlockedViewController(final UnlockedViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(InfoViewController.class)
	ViewController provideInfoViewController(final InfoViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(SettingsViewController.class)
	ViewController provideSettingsViewController(final SettingsViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(ChangePasswordViewController.class)
	ViewController provideChangePasswordViewController(final ChangePasswordViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(UpdateViewController.class)
	ViewController provideUpdateViewController(final UpdateViewController controller) {
		return controller;
	}

	@Provides
	@PerTrayApplication
	ViewControllerLoader provideViewControllerLoader(final Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders, final ResourceBundle resourceBundle) {
		return new ViewControllerLoader(controllerProviders, resourceBundle);
	}


	@MapKey
	@Target(ElementType.METHOD)
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ViewControllerKey {

		Class<? extends ViewController> value();
	}

	/**
	 * Scope marker: providers that carry it give one instance per TrayComponent, shared by
	 * everything that injects it.
	 */
	@Scope
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface PerTrayApplication {
	}
}
