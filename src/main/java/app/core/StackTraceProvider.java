package app.core;

import android.util.Log;

import com.android.logmaker.constants.LogLevel;

/**
 * The stack trace of the calling thread, and the event type of records that carry one.
 */
public final class StackTraceProvider {
    public static final StackTraceProvider INSTANCE = new StackTraceProvider();

    private StackTraceProvider() {
    }

    public String getStackTrace() {
        return Log.getStackTraceString(new Throwable());
    }

    public static int getStackTraceType() {
        return LogLevel.INSTANCE.getERROR();
    }
}
