package app.core;

import com.android.logmaker.constants.LogSensitiveFlag;

/**
 * Sensitivity flags of log events: ordinary events are checked for sensitive data, conditional ones
 * logged with a true condition are not.
 */
public final class LogFlags {
    public static final LogFlags INSTANCE = new LogFlags();

    private LogFlags() {
    }

    public int baseFlags() {
        return LogSensitiveFlag.INSTANCE.getFLAG_AUTO();
    }

    public int conditionFlags() {
        return LogSensitiveFlag.INSTANCE.getFLAG_NONE();
    }

    public static int getSensitiveFlag() {
        return LogSensitiveFlag.INSTANCE.getFLAG_AUTO();
    }
}
