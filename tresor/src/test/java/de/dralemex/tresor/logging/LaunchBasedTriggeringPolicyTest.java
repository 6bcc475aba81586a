/*
 * Mimics two launches by configuring logback twice from the program's logback.xml. tresor.log must
 * hold only the second launch. tresor.1.log must hold both lines of the first launch, so a line
 * logged without reconfiguring did not roll the log.
 */
package de.dralemex.tresor.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class LaunchBasedTriggeringPolicyTest {

	@Test
	void logRollsOncePerLaunch() throws Exception {
		final Path home = Files.createTempDirectory("tresor-log");
		// Pointing user.home at a temp folder puts the logs under its .tresor/logs, which the
		// assertions read.
		System.setProperty("user.home", home.toString());
		launchAndLog("first launch, first line");
		LoggerFactory.getLogger(getClass()).info("first launch, second line");
		launchAndLog("second launch");

		final Path logs = home.resolve(".tresor/logs");
		final String current = Files.readString(logs.resolve("tresor.log"));
		final String previous = Files.readString(logs.resolve("tresor.1.log"));
		assertTrue(current.contains("second launch"));
		assertFalse(current.contains("first launch"));
		assertTrue(previous.contains("first launch, first line") && previous.contains("first launch, second line"));
	}

	/**
	 * Configures logging anew from the program's logback.xml, as a launch does.
	 */
	private void launchAndLog(String message) throws Exception {
		final LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		// reset stops the current appenders and configuration before logback.xml is read again.
		context.reset();
		final JoranConfigurator configurator = new JoranConfigurator();
		configurator.setContext(context);
		configurator.doConfigure(getClass().getResource("/logback.xml"));
		LoggerFactory.getLogger(getClass()).info(message);
	}
}
