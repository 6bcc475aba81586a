/*
 * Holds the WebDAV port on loopback before main starts, then expects the port-in-use alert to show
 * and main to return once the alert is closed.
 */
package de.dralemex.tresor.launcher;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class TresorPortBlockedTest {

	@Test
	void blockedPortShowsTheServerAlreadyRunningAlertAndEnds() throws Exception {
		final TestEnvironment env = TestEnvironment.prepare();
		try (ServerSocket blocker = new ServerSocket(env.port, 0, InetAddress.getLoopbackAddress())) {
			TresorTest.closeAlertShowing("The server port is already in use. Maybe the program is already running.", TresorTest.startMain());
		}
	}
}
