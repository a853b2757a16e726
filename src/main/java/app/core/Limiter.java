package app.core;

/**
 * Holds formatted events and releases them to its listener in batches.
 */
public interface Limiter<T> {
    void addListener(EventListener<T> listener);

    void offer(LogEvent event);

    void reset();
}
