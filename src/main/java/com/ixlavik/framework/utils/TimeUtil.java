package com.ixlavik.framework.utils;

import java.util.Date;

/**
 * Time values as the server sends them: milliseconds since the epoch, as text.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * @throws NumberFormatException when the text is not a number of milliseconds
     */
    public static Date string2Date(String millis) {
        return new Date(Long.parseLong(millis.trim()));
    }
}
