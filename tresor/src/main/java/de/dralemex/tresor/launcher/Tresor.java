/*
 * Starts the desktop application as a single instance. main opens an inter-process channel on the
 * configured port. The process that acts as server submits the server-start task and launches
 * JavaFX; any other process asks the running one to show its window and then exits. Those requests
 * arrive through bringToForeground into a shared queue, and a repeating task started in start()
 * drains that queue to show the primary stage. start() goes on only past the self-check, the
 * migration, the server-start result and, when no settings file exists, onboarding; then it shows
 * the tray. stop() unmounts the drive and stops the server.
 */
package de.dralemex.tresor.launcher;

import de.dralemex.tresor.commons.CommonsModule;
import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.Tasks;

import java.awt.AWTException;
import java.awt.SystemTray;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tresor extends Application {

	private static final Logger LOG = LoggerFactory.getLogger(Tresor.class);
	private static final double DEFAULT_FONT_SIZE = 14;
	private static final MainComponent MAIN_COMP = DaggerMainComponent.create();
	/**
	 * Assigned in main before Application.launch, because start() reads its result and would fail
	 * on a null field otherwise.
	 */
	private static FutureTask<Boolean> START_SERVER_TASK;
	/**
	 * Each element stands for one foreground request; its value is never read.
	 */
	private static final BlockingQueue<Object> WIN_FOREGROUND_REQUESTS = new LinkedBlockingQueue<>();

	public static void main(String[] args) {
		LOG.debug("Environment variables: {}", MAIN_COMP.env());

		try (final InterProcessCommunicator ipc = InterProcessCommunicator.start(MAIN_COMP.env().getIpcPort(), Tresor::bringToForeground)) {
			if(ipc.isServer()) {
				START_SERVER_TASK = new FutureTask<>(MAIN_COMP.server()::startServer);
				MAIN_COMP.executorService().submit(START_SERVER_TASK);
				Application.launch(Tresor.class, args);
			} else {
				// Application already runs in another process. Notify.
				ipc.bringToForeground();
				LOG.info("Requested focus for running application. Exiting.");
				// The JavaFX launcher started the toolkit before calling main, so it must be ended here.
				Platform.exit();
			}
		} catch (IOException e) {
			LOG.error("Exception during inter-process communication.");
		}
	}

	private static void bringToForeground() {
		LOG.info("Received request to focus application window.");
		WIN_FOREGROUND_REQUESTS.add(Boolean.TRUE);
	}

	@Override
	public void init() throws IOException {
		LOG.trace("init()");
		loadFont("/assets/Roboto-Bold.ttf");
		loadFont("/assets/Roboto-Medium.ttf");
		loadFont("/assets/Roboto-Regular.ttf");
		setUserAgentStylesheet(CommonsModule.class.getResource("/fxml/common.css").toString());
		// Keeps the JavaFX runtime alive when the last window closes, so hiding the stage does not
		// end the application.
		Platform.setImplicitExit(false);
	}

	@Override
	public void start(Stage primaryStage) throws InterruptedException, ExecutionException, AWTException {
		LOG.debug("JavaFX application started.");
		final FxApplicationModule appModule = new FxApplicationModule(this, primaryStage);
		final FxApplicationComponent fxComp = MAIN_COMP.appComponent().appModule(appModule).build();

		if(!MAIN_COMP.env().selfCheck()) {
			fxComp.selfCheckFailedAlert().showAndWait();
			Platform.exit();
			return;
		}
		final boolean migrationSuccessful = fxComp.migrationComponent().build().showAndWaitIfNecessary();


		if(!migrationSuccessful) {
			LOG.error("Migration failed or canceled.");
			Platform.exit();
			return;
		} else if(!START_SERVER_TASK.get()) {
			fxComp.serverAlreadyRunningAlert().showAndWait();
			Platform.exit();
			return;
		}

		if (Files.notExists(MAIN_COMP.env().getSettingsPath())) {
			final boolean onboardingSuccessful = fxComp.onboardingComponent().build().showAndWait();
			if(!onboardingSuccessful) {
				LOG.error("Onboading failed or canceled.");
				Platform.exit();
				return;
			}
		}

		fxComp.trayComponent().build().show();

		// take() blocks until a request is queued, so with zero delay and period each run waits
		// for the next request and shows the stage once per request.
		Tasks.create(WIN_FOREGROUND_REQUESTS::take)
				.onSuccess(() -> {
					primaryStage.setIconified(false);
					primaryStage.show();
					primaryStage.requestFocus();
				})
				.schedulePeriodically(MAIN_COMP.executorService(), Duration.ZERO, Duration.ZERO);

		SystemTray.getSystemTray().add(MAIN_COMP.trayIcon());
	}

	@Override
	public void stop() {
		Tasks.create(this::shutdownSilently).runOnce(MAIN_COMP.executorService());
		SystemTray.getSystemTray().remove(MAIN_COMP.trayIcon());
		LOG.debug("JavaFX application stopped.");
	}

	private void shutdownSilently() {
		// The finally block stops the server even when unmounting throws a DriveException, which
		// is only logged as a warning.
		try {
			MAIN_COMP.drive().unmount(true);
		} catch (DriveHolder.DriveException e) {
			LOG.warn("Unmount failed.", e);
		} finally {
			MAIN_COMP.server().stopServer();
		}
	}

	/**
	 * A missing resource is only logged; IOException can still come from reading or closing the
	 * stream.
	 */
	private static void loadFont(String resourcePath) throws IOException {
		try (InputStream in = Tresor.class.getResourceAsStream(resourcePath)) {
			if (in != null) {
				Font font = Font.loadFont(in, DEFAULT_FONT_SIZE);
				LOG.debug("Loaded font from {}: {}", resourcePath, font);
			} else {
				LOG.error("No font found at {}.", resourcePath);
			}
		}
	}

}
