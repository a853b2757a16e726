package app.core;

/**
 * Lifecycle callbacks of a request.
 */
public interface RequestLifecycle {
    /**
     * Adds a listener.
     *
     * @param mayServiceListener request listener
     */
    void addListener(LogEvent mayServiceListener);

    void begin();

    void pause();

    void clear();

}
