package app.core;

/**
 * Turns a log event into one line of text.
 */
public interface EventFormatter {
    String format(LogEvent event);
}
