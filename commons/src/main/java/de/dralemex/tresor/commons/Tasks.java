package de.dralemex.tresor.commons;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javafx.concurrent.ScheduledService;
import javafx.concurrent.Task;
import javafx.util.Duration;

/**
 * Runs a callable in the background as a JavaFX task. The success and error handlers run on the FX
 * application thread.
 */
public final class Tasks {

	private Tasks() {
	}

	public static <T> TaskBuilder<T> create(Callable<T> callable) {
		return new TaskBuilder<>(callable);
	}

	public static TaskBuilder<Void> create(VoidCallable callable) {
		return new TaskBuilder<>(() -> {
			callable.call();
			return null;
		});
	}

	@FunctionalInterface
	public interface VoidCallable {
		void call() throws Exception;
	}

	public static class TaskBuilder<T> {

		private final Callable<T> callable;
		private Consumer<T> successHandler = value -> {};
		private Consumer<Throwable> errorHandler = error -> {};

		TaskBuilder(Callable<T> callable) {
			this.callable = callable;
		}

		public TaskBuilder<T> onSuccess(Consumer<T> successHandler) {
			this.successHandler = successHandler;
			return this;
		}

		public TaskBuilder<T> onSuccess(Runnable successHandler) {
			return onSuccess(value -> successHandler.run());
		}

		public TaskBuilder<T> onError(Consumer<Throwable> errorHandler) {
			this.errorHandler = errorHandler;
			return this;
		}

		public void runOnce(ExecutorService executor) {
			Task<T> task = createTask(null);
			task.setOnSucceeded(event -> successHandler.accept(task.getValue()));
			task.setOnFailed(event -> errorHandler.accept(task.getException()));
			executor.submit(task);
		}

		/**
		 * Must be called on the FX application thread. The handlers run after each execution; the
		 * service repeats until it is cancelled.
		 */
		public ScheduledService<T> schedulePeriodically(ExecutorService executor, Duration initialDelay, Duration period) {
			ScheduledService<T> service = new ScheduledService<>() {
				@Override
				protected Task<T> createTask() {
					return TaskBuilder.this.createTask(this);
				}
			};
			service.setExecutor(executor);
			service.setDelay(initialDelay);
			service.setPeriod(period);
			service.setOnSucceeded(event -> successHandler.accept(service.getValue()));
			service.setOnFailed(event -> errorHandler.accept(service.getException()));
			service.start();
			return service;
		}

		/**
		 * A service is held only weakly by JavaFX while its task runs, so the task holds its owner.
		 */
		private Task<T> createTask(Object owner) {
			return new Task<>() {
				private final Object taskOwner = owner;

				@Override
				protected T call() throws Exception {
					return callable.call();
				}
			};
		}
	}
}
