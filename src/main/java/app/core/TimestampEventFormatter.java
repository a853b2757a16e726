/*
 * format is final and hands off to formatEvent, so a subclass changes the layout by overriding
 * formatEvent; the time is printed to the millisecond.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats an event as its time, tag and message, separated by LogFormat's separator.
 */
public class TimestampEventFormatter implements EventFormatter {
    /**
     * Locale.US keeps the printed digits the same whatever the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    public final String format(LogEvent event) {
        return formatEvent(event);
    }

    public String formatEvent(LogEvent event) {
        return dateFormat.format(event.timestamp) + LogFormat.getSeparator() + event.tag + LogFormat.getSeparator()
                + event.message;
    }
}
