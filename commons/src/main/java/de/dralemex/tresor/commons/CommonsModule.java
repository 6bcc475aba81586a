/*
 * Dagger module that supplies shared UI and threading pieces. It provides a builder that makes
 * styled JavaFX alerts and an error alert about the storage path, built from that builder and the
 * commons strings. It provides one scheduled thread pool, exposed as both ScheduledExecutorService
 * and ExecutorService. It also provides the commons strings bundle, read as UTF-8.
 */
package de.dralemex.tresor.commons;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.stage.Stage;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class CommonsModule {

	/**
	 * Fixed size of the background pool: when more than four tasks are due at once, the extra ones
	 * wait for a free thread.
	 */
	private static final int NUM_BACKGROUND_THREADS = 4;

	@Provides
	@Singleton
	Function<AlertType, Alert> provideDialogBuilder() {
		// Each call makes a fresh Alert with the window icon and the common stylesheet applied.
		return alertType -> {
			Alert alert = new Alert(alertType);
			// Casting to Stage is needed to reach getIcons, which the plain Window type lacks.
			Stage dialogStage = (Stage) alert.getDialogPane().getScene().getWindow();
			dialogStage.getIcons().add(new Image(getClass().getResource("/assets/windowIcon-64.png").toString()));
			alert.getDialogPane().getScene().getStylesheets().add("/fxml/common.css");

			// Lets the pane grow to its preferred height so that long content text is not cut off.
			alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

			// warnings and errors both get the warning icon
			switch (alertType) {
				case WARNING:
					alert.setGraphic(new ImageView(getClass().getResource("/assets/icon-warning-16.png").toString()));
					break;
				case ERROR:
					alert.setGraphic(new ImageView(getClass().getResource("/assets/icon-warning-16.png").toString()));
					break;
			}
			// Alert types other than WARNING and ERROR pass through the switch untouched and keep
			// Alert's default graphic.
			return alert;
		};
	}

	@Provides
	@Named("storageLocationBecameUnavailable")
	Alert provideStorageLocationBecameUnavailableAlert(Function<AlertType, Alert> alertBuilder, @Named("commons") ResourceBundle strings, Environment env) {
		Alert alert = alertBuilder.apply(AlertType.ERROR);
		alert.setTitle(strings.getString("storageLocationUnavailableError.title"));
		alert.setHeaderText(strings.getString("storageLocationUnavailableError.header"));
		// The content string is a format pattern whose placeholder receives the storage path.
		alert.setContentText(String.format(strings.getString("storageLocationUnavailableError.content"), env.getStoragePath()));
		return alert;
	}

	@Provides
	@Singleton
	ScheduledExecutorService provideScheduledExecutorService() {
		// The factory captures this counter, so threads are named Background Thread 1, 2, 3 and so
		// on as they are created.
		AtomicInteger threadNumber = new AtomicInteger(1);
		return Executors.newScheduledThreadPool(NUM_BACKGROUND_THREADS, r -> {
			Thread t = new Thread(r);
			t.setName("Background Thread " + threadNumber.getAndIncrement());
			// Daemon threads do not keep the JVM alive, so pending timers never hold up exit.
			t.setDaemon(true);
			return t;
		});
	}

	@Provides
	@Singleton
	ExecutorService provideExecutorService(ScheduledExecutorService executorService) {
		// The same pool is returned under the wider type, so both bindings share its four threads.
		return executorService;
	}

	@Provides
	@Named("commons")
	@Singleton
	ResourceBundle provideLocalizationResourceBundle() {
		try (InputStream in = getClass().getResourceAsStream("/fxml/commons.strings.txt")) {
			// With assertions disabled, a missing resource leaves in null, and the
			// InputStreamReader constructor then throws NullPointerException.
			assert in != null;
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new PropertyResourceBundle(reader);
			}
		} catch (IOException e) {
			// The checked exception is wrapped because this provider method declares no throws
			// clause.
			throw new UncheckedIOException("Unable to load strings", e);
		}
	}

}
