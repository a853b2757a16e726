package app.core;

/** Interface to implement to be handed a task. */
public interface TaskResultListener<TResult> {

  /**
   * Called with the task.
   *
   * @param result the task
   */
  void deliver(Task<TResult> result);
}
