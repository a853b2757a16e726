package com.ixlavik.framework.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps screenshots and the recent-apps thumbnail off pages that show payment or account data.
 */
public final class ScreenShotUtil {
    private ScreenShotUtil() {
    }

    /**
     * Forbids (true) or allows (false) capturing the window's content.
     */
    public static void setNeedForbidCapture(Window window, boolean forbid) {
        if (window == null) {
            return;
        }
        if (forbid) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
