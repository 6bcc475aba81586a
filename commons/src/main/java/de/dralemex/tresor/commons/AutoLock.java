/*
 * Runs a caller-supplied lock action once the configured auto-lock duration has passed, then
 * re-runs it every three minutes while it stays scheduled. schedule and cancel both move onto the
 * JavaFX application thread before changing lockTask, which holds at most one ScheduledService.
 * Each new schedule cancels the previous service first. A change to the auto-lock duration setting
 * restarts a pending service with the new delay and leaves things alone when nothing is pending.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.Throwables;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.ScheduledService;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
class AutoLock {

	private static final Logger LOG = LoggerFactory.getLogger(AutoLock.class);
	/**
	 * Period between reattempts after the initial delay; it is also the figure reported in the
	 * failure log message.
	 */
	private static final Duration RETRY_INTERVAL = Duration.minutes(3);

	private final ExecutorService executor;
	private final Settings settings;
	/**
	 * Holds the one pending lock service, or null when none is scheduled; it is only updated on
	 * the FX thread, so each updater function with side effects runs exactly once.
	 */
	private final AtomicReference<ScheduledService<?>> lockTask;

	@Inject
	public AutoLock(SettingsProvider settingsProvider, ExecutorService executor) {
		this.settings = settingsProvider.get();
		this.executor = executor;
		this.lockTask = new AtomicReference<>();
		// The listener asserts that it runs on the FX thread, so the setting must be changed
		// there.
		settings.autoLockDurationProperty().addListener(this::onAutoLockDurationChanged);
	}

	public void schedule(Callable<Boolean> gracefulLock) {
		if (Platform.isFxApplicationThread()) {
			scheduleInternal(gracefulLock);
		} else {
			Platform.runLater(() -> scheduleInternal(gracefulLock));
		}
	}

	private void scheduleInternal(Callable<Boolean> gracefulLock) {
		assert Platform.isFxApplicationThread();
		LOG.info("Autolock scheduled for {} minutes from now.", settings.getAutoLockDuration());
		// Cancelling the old service first means that calling schedule twice never leaves two lock
		// timers running.
		lockTask.getAndUpdate(current -> {
			if (current != null) {
				current.cancel();
			}
			// intValue truncates: a setting of 2.5 gives a 2-minute initial delay, after which the
			// action repeats every 3 minutes.
			Duration initialDelay = Duration.minutes(settings.getAutoLockDuration().intValue());
			// Failures are only logged. The success handler is cancelInternal, which cancels this
			// service and sets lockTask back to null.
			return Tasks.create(gracefulLock)
					.onError(this::logGraceulLockError)
					.onSuccess(this::cancelInternal)
					.schedulePeriodically(executor, initialDelay, RETRY_INTERVAL);
		});
	}

	private void logGraceulLockError(Throwable exception) {
		LOG.warn("Autolock failed with cause {}. Reattempt scheduled for {} minutes.", Throwables.getRootCause(exception).getMessage(), RETRY_INTERVAL.toMinutes());
	}

	public void cancel() {
		if (Platform.isFxApplicationThread()) {
			cancelInternal();
		} else {
			// Off the FX thread the call re-posts itself, and on the FX thread it then takes the
			// first branch.
			Platform.runLater(this::cancel);
		}
	}

	private void cancelInternal() {
		assert Platform.isFxApplicationThread();
		lockTask.getAndUpdate(current -> {
			if (current != null) {
				current.cancel();
				LOG.debug("Autolock: Scheduled unmount canceled.");
			}
			return null;
		});
	}

	private void onAutoLockDurationChanged(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
		assert Platform.isFxApplicationThread();
		lockTask.getAndUpdate(current -> {
			// With no pending lock there is nothing to reschedule; the next schedule call reads
			// the new duration itself.
			if (current == null) {
				return null;
			}
			LOG.info("Rescheduling autolock for {} minutes from now.", newValue.intValue());
			current.cancel();
			// Unlike scheduleInternal, this keeps the fraction: 2.5 gives 2.5 minutes. restart
			// reuses the same service object, so its handlers and retry period stay.
			current.setDelay(Duration.minutes(newValue.doubleValue()));
			current.restart();
			return current;
		});
	}
}
