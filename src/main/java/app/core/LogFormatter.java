package app.core;

/**
 * A cleaner of the log directory, run on LogMaker's clear thread.
 */
public interface LogFormatter {
    void clean(String dirPath);
}
