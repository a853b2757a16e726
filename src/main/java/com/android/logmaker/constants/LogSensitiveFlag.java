/*
 * Holds three sensitivity flag values, AUTO 1, DONE 2 and NONE 0 by default, as process-wide
 * statics reached through INSTANCE.
 */
package com.android.logmaker.constants;

public final class LogSensitiveFlag {

    private LogSensitiveFlag() {
        return;
    }

    public final int getFLAG_AUTO() {
        return FLAG_AUTO;
    }

    public final int getFLAG_DONE() {
        return FLAG_DONE;
    }

    public final int getFLAG_NONE() {
        return FLAG_NONE;
    }

    /**
     * Each setter changes a shared static, so every later reader sees the new value, including
     * LogEvent's FLAG_AUTO defaults.
     */
    public final void setFLAG_AUTO(int flag) {
        LogSensitiveFlag.FLAG_AUTO = flag;
        return;
    }

    public final void setFLAG_DONE(int flag) {
        LogSensitiveFlag.FLAG_DONE = flag;
        return;
    }

    public final void setFLAG_NONE(int flag) {
        LogSensitiveFlag.FLAG_NONE = flag;
        return;
    }

    public static final LogSensitiveFlag INSTANCE = new LogSensitiveFlag();
    private static int FLAG_AUTO = 1;
    private static int FLAG_DONE = 2;
    private static int FLAG_NONE;
}
