/*
 * Runs two communicators on one port in the same JVM. The first must become the server, and the
 * second a client whose bringToForeground runs the first one's callback. After both are closed, a
 * new start must be a server again.
 */
package de.dralemex.tresor.launcher;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class InterProcessCommunicatorTest {

	@Test
	void secondStartAsksTheFirstToComeToTheFront() throws Exception {
		final int port;
		// Opening and closing a ServerSocket on port 0 gives a port that was free a moment ago.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		final CountDownLatch broughtToForeground = new CountDownLatch(1);
		try (InterProcessCommunicator first = InterProcessCommunicator.start(port, broughtToForeground::countDown)) {
			assertTrue(first.isServer());
			try (InterProcessCommunicator second = InterProcessCommunicator.start(port, () -> {})) {
				assertFalse(second.isServer());
				second.bringToForeground();
			}
			assertTrue(broughtToForeground.await(5, TimeUnit.SECONDS));
		}
		try (InterProcessCommunicator afterClose = InterProcessCommunicator.start(port, () -> {})) {
			assertTrue(afterClose.isServer(), "close gives the port free");
		}
	}
}
