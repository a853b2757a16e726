package app.core;

/** Interface to implement to be notified when a task completes. */
public interface TaskCompleteListener<TResult> {

  /**
   * Called when the task completes.
   *
   * @param task the task that completed
   */
  void onComplete(Task<TResult> task);
}
