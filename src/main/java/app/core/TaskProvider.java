package app.core;

/**
 * Supplies a ResourceTransition for results of type R.
 */
public interface TaskProvider<R> {
    ResourceTransition<R> createTask();
}
