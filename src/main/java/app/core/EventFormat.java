/*
 * Each getter reads its default from the logging library's Constants singleton at call time, so no
 * value is cached here.
 */
package app.core;

import com.android.logmaker.constants.Constants;

/**
 * Defaults of the log files, taken from the log library's Constants.
 */
public final class EventFormat {
    public static final EventFormat INSTANCE = new EventFormat();

    private EventFormat() {
    }

    public static String defaultAppName() {
        return Constants.INSTANCE.getSTRING_UNKNOW();
    }

    public static long defaultMaxSize() {
        return Constants.INSTANCE.getDEFAULT_FILE_SIZE();
    }

    public static int defaultLimit() {
        return Constants.INSTANCE.getDEFAULT_CACHE_COUNT();
    }

    public static long maxFileBytes() {
        return Constants.INSTANCE.getDEFAULT_MAX_SPACE();
    }

    /**
     * Maps to the library's remaining-space default, not to a size of its own.
     */
    public static long targetFileBytes() {
        return Constants.INSTANCE.getDEFAULT_REMAIN_SPACE();
    }

    public static String extraKey() {
        return Constants.INSTANCE.getKEY_LOG_FILE();
    }

    /**
     * Unlike the other getters, this is an instance method, so callers must reach it through
     * INSTANCE.
     */
    public long defaultRetentionMillis() {
        return Constants.INSTANCE.getDEFAULT_FILE_REMAIN_TIME();
    }
}
