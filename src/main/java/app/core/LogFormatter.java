package app.core;

/**
 * A cleaner of the log directory, run on Logger2's clear thread.
 */
public interface LogFormatter {
    void clean(String dirPath);
}
