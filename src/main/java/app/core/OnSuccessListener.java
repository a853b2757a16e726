package app.core;

/**
 * This interface makes sure that a successful {@link Task} will trigger the {@link
 * #onSuccess(Object)} callback method.
 *
 * @param  <TResult> The result type of the task this listener is attached to.
 */
public interface OnSuccessListener<TResult> {

	/**
	 * Called if the {@link Task} completes successfully.
	 *
	 * @param result The result of the task.
	 */
	void onSuccess(final TResult result);
}
