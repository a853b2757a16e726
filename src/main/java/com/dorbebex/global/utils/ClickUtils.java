package com.dorbebex.global.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that follows the previous one too closely (within 500 ms).
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
