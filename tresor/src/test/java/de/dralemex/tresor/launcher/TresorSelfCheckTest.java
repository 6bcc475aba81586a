/*
 * Sets tresor.port to a non-number before prepare, whose setDefault keeps it, and expects the
 * self-check alert and main to return.
 */
package de.dralemex.tresor.launcher;

import org.junit.jupiter.api.Test;

class TresorSelfCheckTest {

	@Test
	void unparsableEnvironmentShowsTheSelfCheckAlertAndEnds() throws Exception {
		System.setProperty("tresor.port", "abc");
		TestEnvironment.prepare();
		TresorTest.closeAlertShowing("The self check failed: the program's settings could not be read.", TresorTest.startMain());
	}
}
