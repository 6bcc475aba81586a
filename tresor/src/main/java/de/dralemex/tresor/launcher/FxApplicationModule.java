/*
 * Supplies the JavaFX-side objects for FxApplicationComponent. The running Application and its
 * main Stage are handed in through the constructor. A launcher string bundle is read from the
 * classpath, and two error alerts are built from those strings. The alert providers take an
 * alert-building function and the bundle from the graph. So the bundle is loaded once per
 * component, while each alert request builds a new Alert.
 */
package de.dralemex.tresor.launcher;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.application.Application;
import javafx.scene.control.Alert;
import javafx.stage.Stage;

import javax.inject.Named;
import javax.inject.Scope;

/**
 * Represents the lifetime of the JavaFX Application in the JVM.
 * Only one instance is in use during the lifetime.
 */
@Module
class FxApplicationModule {

	private final Application application;
	final Stage mainStage;

	/**
	 * One module instance is passed to the subcomponent builder, which ties the graph to the
	 * Application and Stage that already exist.
	 */
	public FxApplicationModule(Application application, Stage mainStage) {
		this.application = application;
		this.mainStage = mainStage;
	}

	@PerFxApplication
	@Provides
	Application provideApplication() {
		return application;
	}

	@PerFxApplication
	@Provides
	@Named("main")
	Stage provideMainStage() {
		return mainStage;
	}

	/**
	 * Unscoped, so every injection gets a new ERROR alert; both alerts share the title and header
	 * keys and differ only in the content-text key.
	 */
	@Provides
	@Named("serverAlreadyRunning")
	Alert provideServerAlreadyRunningAlert(Function<Alert.AlertType, Alert> alertBuilder, @Named("launcher") ResourceBundle strings) {
		var alert = alertBuilder.apply(Alert.AlertType.ERROR);
		alert.setTitle(strings.getString("server.error.starting.failed.title"));
		alert.setHeaderText(strings.getString("server.error.starting.failed.message"));
		alert.setContentText(strings.getString("server.error.starting.failed.detailed.portBlocked"));
		return alert;
	}

	@Provides
	@Named("selfCheckFailed")
	Alert provideSelfCheckFailedAlert(Function<Alert.AlertType, Alert> alertBuilder, @Named("launcher") ResourceBundle strings) {
		var alert = alertBuilder.apply(Alert.AlertType.ERROR);
		alert.setTitle(strings.getString("server.error.starting.failed.title"));
		alert.setHeaderText(strings.getString("server.error.starting.failed.message"));
		alert.setContentText(strings.getString("server.error.starting.failed.detailed.envCheckFailed"));
		return alert;
	}

	/**
	 * Scoped per component, so the strings file is read and parsed once and the resulting bundle
	 * is reused by both alert providers.
	 */
	@Provides
	@PerFxApplication
	@Named("launcher")
	ResourceBundle provideLocalizationResourceBundle() {
		// Reading through a UTF-8 Reader fixes the encoding regardless of the platform default.
		// Any IOException from opening, parsing or closing becomes an UncheckedIOException, so the
		// provider declares no checked exception.
		try (InputStream in = this.getClass().getResourceAsStream("/fxml/launcher.strings.txt")) {
			// Checked only when the JVM runs with assertions enabled.
			assert in != null;
			try (Reader inReader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new PropertyResourceBundle(inReader);
			}
		} catch (IOException ex) {
			throw new UncheckedIOException("Unable to load strings", ex);
		}
	}


	/**
	 * Scope annotation; bindings marked with it live as long as one FxApplicationComponent
	 * instance.
	 */
	@Scope
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@interface PerFxApplication {

	}
}
