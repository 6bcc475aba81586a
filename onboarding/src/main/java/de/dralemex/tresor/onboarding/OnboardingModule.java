/*
 * Binds the onboarding window's parts for injection. It provides one owned, application-modal
 * Stage, the welcome Scene, the localized strings and a ViewControllerLoader, each held once per
 * onboarding scope. Seven controller bindings go into a map keyed by controller class. The loader
 * receives that map together with the same ResourceBundle that gives the stage its title. Building
 * the welcome scene needs the loader, and the loader needs the bundle, so the strings file is read
 * before any view is loaded.
 */
package de.dralemex.tresor.onboarding;

import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.io.IOException;
import java.io.InputStreamReader;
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

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Scope;

@Module
public class OnboardingModule {

	/**
	 * Scope marker: bindings carrying it yield one instance per component of this scope, so the
	 * stage, scene, bundle and loader are shared within one onboarding run.
	 */
	@Scope
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@interface PerOnboardingProcess {}

	/**
	 * The class given in value() becomes the map key under which the loader finds a controller's
	 * provider, so each class can be contributed only once.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@MapKey
	public @interface ViewControllerKey {
		Class<? extends ViewController> value();
	}


	@Provides
	@PerOnboardingProcess
	Stage provideStage(@Named("main") Stage parentStage, ResourceBundle localizationResourceBundle) {
		final Stage stage = new Stage();
		stage.sizeToScene();
		stage.getIcons().add(new Image(this.getClass().getResourceAsStream("/assets/windowIcon-64.png")));

		stage.setTitle(localizationResourceBundle.getString("onboarding.windowTitle"));
		// Owner and modality must be set before the stage is first shown, since JavaFX rejects
		// these calls afterwards; APPLICATION_MODAL blocks input to the application's other
		// windows.
		stage.initOwner(parentStage);
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.setResizable(false);
		return stage;
	}

	@Provides
	@PerOnboardingProcess
	Scene provideWelcomeScene(ViewControllerLoader viewControllerLoader) {
		// The welcome controller and its FXML are loaded through the scoped loader, and its root
		// becomes the scene content; this Scene is built once per onboarding run.
		final ViewController ctrl = viewControllerLoader.load(WelcomeViewController.class, WelcomeViewController.FXML_RESOURCE);
		return new Scene(ctrl.getRoot());
	}

	@Provides
	@PerOnboardingProcess
	ResourceBundle provideLocalizationResourceBundle() {
		// Reads the strings as UTF-8 properties. Both reader and stream are closed once the bundle
		// is built, and any IOException is rethrown unchecked.
		try (var stringsStream = this.getClass().getResourceAsStream("/fxml/onboarding.strings.txt");
			 var strings = new InputStreamReader(stringsStream, StandardCharsets.UTF_8)) {
			return new PropertyResourceBundle(strings);
		} catch (IOException e) {
			throw new UncheckedIOException("Unable to load strings", e);
		}
	}

	/**
	 * Each of these identity methods exposes a concrete controller under the common ViewController
	 * type, keyed by its own class.
	 */
	@Provides
	@IntoMap
	@ViewControllerKey(WelcomeViewController.class)
	ViewController provideWelcomeViewController(WelcomeViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(ChoosePasswordViewController.class)
	ViewController provideChoosePasswordViewController(ChoosePasswordViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(SetupViewController.class)
	ViewController provideSetupViewController(SetupViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(SuccessViewController.class)
	ViewController provideSuccessViewController(SuccessViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(ErrorViewController.class)
	ViewController provideErrorViewController(ErrorViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(MoveReservedDirInstructionsViewController.class)
	ViewController provideMoveReservedDirInstructionsViewController(MoveReservedDirInstructionsViewController controller) {
		return controller;
	}

	@Provides
	@IntoMap
	@ViewControllerKey(FileSystemRootUnavailableViewController.class)
	ViewController provideFileSystemRootUnavailableViewController(FileSystemRootUnavailableViewController controller) {
		return controller;
	}

	/**
	 * The map holds providers rather than instances, so a controller is only obtained when the
	 * loader asks for its class.
	 */
	@Provides
	@PerOnboardingProcess
	ViewControllerLoader provideViewControllerLoader(Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders,
													 ResourceBundle localizationResourceBundle) {
		return new ViewControllerLoader(controllerProviders, localizationResourceBundle);
	}

}
