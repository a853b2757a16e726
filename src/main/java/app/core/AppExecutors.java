/*
 * Eagerly created singleton holding three executors: an I/O service and a background executor,
 * both from AppExecutors2.newBackgroundExecutor(), plus one that runs tasks inline.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AppExecutors {

	private static final AppExecutors instance = new AppExecutors();

	private final ExecutorService ioExecutor;

	private final Executor directExecutor;

	private final Executor backgroundExecutor;

	private AppExecutors() {
		this.ioExecutor = AppExecutors2.newBackgroundExecutor();
		this.directExecutor = new DirectExecutor();
		this.backgroundExecutor = AppExecutors2.newBackgroundExecutor();
	}

	public static Executor getBackgroundExecutor() {
		return instance.backgroundExecutor;
	}

	static ExecutorService getIoExecutor() {
		return instance.ioExecutor;
	}

	static final class DirectExecutor implements Executor {

		@Override
		public void execute(final Runnable command) {
			// Runs on the caller's thread before execute returns, so any exception reaches the
			// caller directly.
			command.run();
		}
	}
}
