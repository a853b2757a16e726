package app.core;

/**
 * Represents the producer (aka source) side of a {@link Task}. A producer can complete the task
 * with a result ({@link #setResult}) or with an exception ({@link #setException(Exception)}).
 *
 * @param <TResult> The result type of the Task proxied by this TaskCompletionSource.
 */
public class TaskCompletionSource<TResult> {

	public final CompletionTask<TResult> task = new CompletionTask<>();

	/**
	 * Creates a TaskCompletionSource; the cancelling runnable built here is never used.
	 */
	public TaskCompletionSource(final byte cancellationTokenSource) {
		new Runnable() {

			@Override
			public void run() {
				task.trySetCancelled();
			}
		};
	}

	/**
	 * Creates a TaskCompletionSource.
	 */
	public TaskCompletionSource() {
	}

	/**
	 * Completes the Task with the specified result. Does nothing if the task is already complete.
	 */
	public final void setResult(final TResult result) {
		// The check and the set share one lock, so only the first setResult or setException wins
		// and later calls are ignored. Waiters are woken before listeners run, and listeners run
		// while the lock is still held.
		synchronized (task.lock) {
			if (task.complete) {
				return;
			}
			task.complete = true;
			task.result = result;
			task.lock.notifyAll();
			task.notifyListeners();
		}
	}

	/**
	 * Completes the Task with the specified error. Does nothing if the task is already complete.
	 */
	public final void setException(final Exception e) {
		synchronized (task.lock) {
			if (task.complete) {
				return;
			}
			task.complete = true;
			task.exception = e;
			task.lock.notifyAll();
			task.notifyListeners();
		}
	}
}
