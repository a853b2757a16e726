package app.core;

/**
 * Represents the results of asynchronous operations. Includes methods to find if the operation is
 * complete, if it was successful, to get the result.
 *
 * <p>The add*Listener methods return an instance of this Task, allowing chaining of listeners.
 */
public abstract class Task<TResult> {

	/**
	 * Returns true if this task is complete.
	 */
	public abstract boolean isComplete();

	/**
	 * Adds a listener that will be called when the task completes.
	 *
	 * <p>Not supported by this base class; it always throws {@link UnsupportedOperationException}.
	 *
	 * @param listener the listener that is called when the task completes.
	 */
	public Task<TResult> addOnCompleteListener(final TaskCompleteListener<TResult> listener) {
		// Subclasses that support completion callbacks must override this. Otherwise the exception
		// reaches the caller when the listener is registered, not when the task completes, so
		// chained add*Listener calls after this one never run.
		throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
	}

	/**
	 * Returns true if the task completed successfully.
	 */
	public abstract boolean isSuccessful();

	/**
	 * Returns the result of the asynchronous operation.
	 */
	public abstract TResult getResult();

	/**
	 * Returns the exception that caused the operation to fail, if any.
	 */
	public abstract Exception getException();

	/**
	 * Adds a listener that will be called if this task fails with an exception.
	 *
	 * @param listener the listener that is called when the task fails due to an exception.
	 */
	public abstract Task<TResult> addOnFailureListener(final FailureListener listener);

	/**
	 * Adds a listener that will be called if the task completes successfully.
	 *
	 * @param listener the listener that is called if the task completes successfully.
	 */
	public abstract Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener);

	/**
	 * Returns true if the Task was canceled before it completed normally.
	 */
	public abstract boolean isCanceled();
}
