/*
 * Drives the program from Tresor.main through its UI. It unlocks the prepared vault, reopens the
 * hidden window from the tray menu and from a second start over IPC, and quits from the tray.
 * After that, main must return and the WebDAV port must stop answering. startMain and
 * closeAlertShowing also serve the launcher tests that end at an error alert.
 */
package de.dralemex.tresor.launcher;

import static de.dralemex.tresor.launcher.TestEnvironment.PASSWORD;
import static de.dralemex.tresor.launcher.TestEnvironment.fx;
import static de.dralemex.tresor.launcher.TestEnvironment.fxRun;
import static de.dralemex.tresor.launcher.TestEnvironment.node;
import static de.dralemex.tresor.launcher.TestEnvironment.shows;
import static de.dralemex.tresor.launcher.TestEnvironment.status;
import static de.dralemex.tresor.launcher.TestEnvironment.waitFor;
import static de.dralemex.tresor.launcher.TestEnvironment.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.dralemex.tresor.commons.ui.ToggleablePasswordField;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.ConnectException;
import java.net.Socket;
import java.net.http.HttpRequest;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class TresorTest {

	@Test
	void startUnlockReopenAndQuit() throws Exception {
		final TestEnvironment env = TestEnvironment.prepare();
		env.createVault();
		env.writeSettings();
		final Thread main = startMain();

		final Stage stage = window("Tresor");
		waitFor(() -> shows(stage, "Drive T: locked"));
		// Enter is fired at the inner password-field node, not at the ToggleablePasswordField
		// itself.
		final Node field = TestEnvironment.<Parent> node(stage, "passwordField").lookup(".password-field");
		// Within one FX call, Enter on the still empty field must start nothing, and once the
		// password is set the unlock button must be enabled.
		assertFalse(fx(() -> {
			pressEnter(field);
			TestEnvironment.<ToggleablePasswordField> node(stage, "passwordField").setText(PASSWORD);
			return node(stage, "unlockBtn").isDisabled();
		}), "Enter in the empty field starts no unlock");
		fxRun(() -> pressEnter(field));
		waitFor(() -> shows(stage, "Drive T: unlocked"));
		// Status 200 for the vault's root shows that WebDAV serves the unlocked vault.
		assertEquals(200, status(HttpRequest.newBuilder(env.davUri(""))));

		// Item 0 of the tray menu shows the window again, and item 1 quits.
		final PopupMenu trayMenu = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu();
		fxRun(stage::hide);
		choose(trayMenu.getItem(0));
		waitFor(stage::isShowing);
		fxRun(stage::hide);
		// A second start on the same IPC port finds the running registry, so it becomes a client,
		// and its request shows the hidden window.
		try (InterProcessCommunicator secondStart = InterProcessCommunicator.start(Integer.getInteger("tresor.ipcPort"), () -> {})) {
			assertFalse(secondStart.isServer());
			secondStart.bringToForeground();
		}
		waitFor(stage::isShowing);

		choose(trayMenu.getItem(1));
		main.join(30_000);
		assertFalse(main.isAlive(), "main returned");
		// Waits up to 100 rounds of 100 ms for the port to stop accepting before requiring a
		// refused connection.
		for (int i = 0; i < 100 && serverAnswers(env.port); i++) {
			Thread.sleep(100);
		}
		assertThrows(ConnectException.class, () -> new Socket("localhost", env.port).close(), "server stopped");
	}

	private static void pressEnter(Node field) {
		Event.fireEvent(field, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
	}

	private static void choose(MenuItem item) {
		// Calls each listener directly on this thread with an ACTION_PERFORMED event.
		for (ActionListener listener : item.getActionListeners()) {
			listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
		}
	}

	/**
	 * Runs Tresor.main as the launcher does and waits for the toolkit it starts.
	 */
	static Thread startMain() throws InterruptedException {
		final Thread main = new Thread(() -> Tresor.main(new String[0]));
		main.start();
		// Platform.runLater throws IllegalStateException until the toolkit that main starts is
		// running, so this polls it every 100 ms; the empty runnable does nothing.
		for (boolean started = false; !started; ) {
			try {
				Platform.runLater(() -> {});
				started = true;
			} catch (IllegalStateException toolkitNotYetStarted) {
				Thread.sleep(100);
			}
		}
		return main;
	}

	/**
	 * Closes the error alert that the start shows, once it shows the given text, and waits for main to return.
	 */
	static void closeAlertShowing(String text, Thread main) throws Exception {
		final Stage alert = window("Error");
		waitFor(() -> shows(alert, text));
		// The alert's root is its DialogPane, and firing its OK button closes it.
		fxRun(() -> ((Button) ((DialogPane) alert.getScene().getRoot()).lookupButton(ButtonType.OK)).fire());
		main.join(30_000);
		assertFalse(main.isAlive(), "main returned");
	}

	private static boolean serverAnswers(int port) {
		try (Socket socket = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
