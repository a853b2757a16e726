package app.core;

/**
 * Listener that is called when a {@link Task} fails with an exception.
 */
public interface FailureListener {

	/**
	 * Called if the {@link Task} fails with an exception.
	 *
	 * @param e The exception thrown by the failing task.
	 */
	void onFailure(final Exception e);
}
