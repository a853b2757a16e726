package app.core;

/**
 * Sees every log event before the sinks do, and may change it.
 */
public interface DataListener {
    void onDataLoaded(LogEvent event);
}
