package app.core;

import com.android.logmaker.constants.Constants;

/**
 * Separators of a formatted log line: between fields, and between a key and its value.
 */
public final class LogFormat {
    private LogFormat() {
    }

    public static String getSeparator() {
        return Constants.INSTANCE.getSTRING_SPACE();
    }

    public static String getKeySeparator() {
        return Constants.INSTANCE.getSTRING_COLON();
    }
}
