/*
 * Prepares an isolated run of the program. The constructor picks a temp home and free ports, sets
 * the listed tresor properties unless they are already set, links the stub programs and clears
 * their state folder. prepare stops there; start also starts the toolkit, builds MainComponent,
 * starts the WebDAV server and builds the application component that migration, onboarding and
 * tray build from on each call. The static helpers run code on the FX thread with a 30 second
 * limit and search the showing windows.
 */
package de.dralemex.tresor.launcher;

import static org.junit.jupiter.api.Assertions.fail;

import de.dralemex.tresor.migration.MigrationComponent;
import de.dralemex.tresor.onboarding.OnboardingComponent;
import de.dralemex.tresor.tray.TrayComponent;

import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.cryptomator.cryptofs.CryptoFileSystemProvider;

/**
 * Sets the program's -D properties to a fresh folder, and builds the components as Tresor.start
 * does. Each test class runs in a JVM of its own.
 */
public class TestEnvironment {

	public static final String PASSWORD = "correct horse battery";
	public static final String PEPPER = "";
	public static final String URL_OBFUSCATOR = "OBFUSCATOR";
	public static final Path STUB_PATH = Paths.get("target", "test-path").toAbsolutePath();
	/**
	 * Read when the class loads; if TRESOR_STUB_STATE is unset, Paths.get throws and loading the
	 * class fails.
	 */
	public static final Path STUB_STATE = Paths.get(System.getenv("TRESOR_STUB_STATE"));

	public final Path home;
	public final Path storagePath;
	public final Path settingsPath;
	public final int port;
	public MainComponent main;
	public Stage mainStage;
	private FxApplicationComponent app;

	private TestEnvironment() throws IOException {
		home = Files.createTempDirectory("tresor-test");
		storagePath = home.resolve("vault");
		settingsPath = home.resolve("settings.json");
		// port is picked here even when tresor.port was set beforehand, so it equals the program's
		// port only when setDefault below writes it.
		port = freePort();
		setDefault("tresor.storagePath", storagePath.toString());
		setDefault("tresor.masterkeyFileName", "masterkey.tresor");
		setDefault("tresor.preferredDriveLetter", "T");
		setDefault("tresor.pepper", PEPPER);
		setDefault("tresor.port", String.valueOf(port));
		setDefault("tresor.contextRoot", "tresor");
		setDefault("tresor.autostartRegKey", "Tresor");
		setDefault("tresor.autostartRegValue", "tresor.exe");
		setDefault("tresor.settingsPath", settingsPath.toString());
		// The updates URL points at a port just found free, on which this class starts nothing.
		setDefault("tresor.updatesUrl", "http://localhost:" + freePort() + "/updates.json");
		setDefault("tresor.updatesCachePath", home.resolve("updates.json").toString());
		setDefault("tresor.ipcPort", String.valueOf(freePort()));
		linkStubs();
		// Deleting the state folder lets each run begin with none of the files that stubState
		// reads, such as mounts or opened.
		if (Files.exists(STUB_STATE)) {
			MoreFiles.deleteRecursively(STUB_STATE, RecursiveDeleteOption.ALLOW_INSECURE);
		}
	}

	/**
	 * Sets the properties only; for a test that starts the program through Tresor.main.
	 */
	public static TestEnvironment prepare() throws IOException {
		return new TestEnvironment();
	}

	/**
	 * Starts the toolkit and the WebDAV server, and builds the components the way Tresor.start does.
	 */
	public static TestEnvironment start() throws Exception {
		final TestEnvironment env = new TestEnvironment();
		// Platform.startup throws if the toolkit already runs, so start can be used once per JVM.
		Platform.startup(() -> {});
		// Without this, closing the last window during a test would shut the toolkit down.
		Platform.setImplicitExit(false);
		env.main = DaggerMainComponent.create();
		if (!env.main.server().startServer()) {
			fail("WebDAV server did not start");
		}
		env.mainStage = fx(Stage::new);
		// The Application is only handed to FxApplicationModule; this class never calls its start.
		final Application application = new Application() {
			@Override
			public void start(Stage primaryStage) {
			}
		};
		env.app = env.main.appComponent().appModule(new FxApplicationModule(application, env.mainStage)).build();
		return env;
	}

	public MigrationComponent migration() {
		return app.migrationComponent().build();
	}

	public OnboardingComponent onboarding() {
		return app.onboardingComponent().build();
	}

	public TrayComponent tray() {
		return app.trayComponent().build();
	}

	public void createVault() throws IOException {
		Files.createDirectories(storagePath);
		// The masterkey file name is read from the property, so the vault matches the name the
		// program is configured with.
		CryptoFileSystemProvider.initialize(storagePath, System.getProperty("tresor.masterkeyFileName"), PEPPER.getBytes(), PASSWORD);
	}

	public void writeSettings() throws IOException {
		Files.writeString(settingsPath, "{\"driveLetter\": \"T\", \"installationId\": \"ID\", \"urlObfuscator\": \"" + URL_OBFUSCATOR + "\", \"autoLockDuration\": 60}");
	}

	/**
	 * The address under which DriveHolder serves the unlocked vault.
	 */
	public URI davUri(String file) {
		return URI.create("http://localhost:" + port + "/" + URL_OBFUSCATOR + "/tresor/" + file);
	}

	public static int status(HttpRequest.Builder request) throws IOException, InterruptedException {
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	public static String stubState(String file) {
		try {
			final Path path = STUB_STATE.resolve(file);
			// A file the stubs have not written yet reads as empty text rather than failing.
			return Files.exists(path) ? Files.readString(path) : "";
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static <T> T fx(Callable<T> callable) throws Exception {
		// The FutureTask carries the result or the exception back. get waits at most 30 seconds,
		// then throws TimeoutException, and it wraps an exception from the callable in
		// ExecutionException.
		final FutureTask<T> task = new FutureTask<>(callable);
		Platform.runLater(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	public static void fxRun(Runnable runnable) throws Exception {
		fx(() -> {
			runnable.run();
			return null;
		});
	}

	/**
	 * Runs a blocking showAndWait on the FX thread and hands back its result when it returns.
	 */
	public static CompletableFuture<Boolean> showAndWait(Callable<Boolean> showAndWait) {
		// Unlike fx, this does not block the caller, so the test thread can drive the window while
		// showAndWait blocks the FX thread.
		final CompletableFuture<Boolean> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(showAndWait.call());
			} catch (Exception e) {
				result.completeExceptionally(e);
			}
		});
		return result;
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		final long end = System.currentTimeMillis() + 30_000;
		// The condition is read on the FX thread every 100 ms; after 30 seconds the test fails.
		while (!fx(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				fail("Condition not met in time");
			}
			Thread.sleep(100);
		}
	}

	/**
	 * The window of the given title that is showing now.
	 */
	public static Stage window(String title) throws Exception {
		waitFor(() -> Window.getWindows().stream().anyMatch(w -> w instanceof Stage && title.equals(((Stage) w).getTitle())));
		return fx(() -> (Stage) Window.getWindows().stream().filter(w -> w instanceof Stage && title.equals(((Stage) w).getTitle())).findFirst().get());
	}

	@SuppressWarnings("unchecked")
	public static <T extends Node> T node(Stage stage, String id) {
		// lookup returns null when no node has the id, and the unchecked cast reveals a wrong type
		// only where the caller uses the result.
		return (T) stage.getScene().lookup("#" + id);
	}

	public static void press(Stage stage, String id) throws Exception {
		fxRun(() -> TestEnvironment.<ButtonBase> node(stage, id).fire());
	}

	/**
	 * Whether the stage shows a label or text with exactly this content, as a user reads it.
	 */
	public static boolean shows(Stage stage, String text) {
		return stage.getScene() != null && shows(stage.getScene().getRoot(), text);
	}

	private static boolean shows(Node node, String text) {
		// An invisible node hides its whole subtree, even children that are marked visible.
		if (!node.isVisible()) {
			return false;
		} else if (node instanceof Labeled && text.equals(((Labeled) node).getText()) || node instanceof Text && text.equals(((Text) node).getText())) {
			return true;
		} else {
			return node instanceof Parent && ((Parent) node).getChildrenUnmodifiable().stream().anyMatch(child -> shows(child, text));
		}
	}

	/**
	 * Puts the stand-ins of stubs/ on the tests' own PATH folder.
	 */
	public static void linkStubs() throws IOException {
		Files.createDirectories(STUB_PATH);
		for (String stub : new String[] {"gio", "xdg-open", "reg"}) {
			final Path link = STUB_PATH.resolve(stub);
			Files.deleteIfExists(link);
			// Each link is replaced: for example, target/test-path/gio points at ../stubs/gio,
			// resolved against the working directory to an absolute path.
			Files.createSymbolicLink(link, Paths.get("..", "stubs", stub).toAbsolutePath().normalize());
		}
	}

	private static void setDefault(String key, String value) {
		// A value set before, by -D or by a test, wins over the one passed here.
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	private static int freePort() {
		// The socket is closed on return, so the port is known only to have been free a moment
		// ago.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
