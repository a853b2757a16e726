package app.core;

import com.android.logmaker.constants.LogLevel;

/**
 * Log level values of LogMaker's events.
 */
public final class EventValueFormatter {
    public static final EventValueFormatter INSTANCE = new EventValueFormatter();

    private EventValueFormatter() {
    }

    public int traceLevel() {
        return LogLevel.INSTANCE.getVERBOSE();
    }

    public int debugLevel() {
        return LogLevel.INSTANCE.getDEBUG();
    }

    public int infoLevel() {
        return LogLevel.INSTANCE.getINFO();
    }

    public int errorLevel() {
        return LogLevel.INSTANCE.getERROR();
    }

    /** Fatal events share the highest level the log library has, error. */
    public int fatalLevel() {
        return LogLevel.INSTANCE.getERROR();
    }
}
