package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class GravityUtils {
    private static boolean rtlEnabled = true;

    /**
     * False below API 17 or when rtlEnabled is off, whatever the locale.
     */
    public static boolean isRtl() {
        return (rtlEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    // Swaps bit 0x2 and bit 0x1 of the gravity value.
    public static int flipHorizontalGravity(int gravity) {
        int flipped = gravity;
        // If both bits are set, only 0x1 remains afterwards.
        if ((gravity & 0x2) != 0) {
            flipped = gravity & 0xFFFFFFFD | 0x1;
        } else if ((gravity & 0x1) != 0) {
            flipped = gravity & 0xFFFFFFFE | 0x2;
        }
        return flipped;
    }

    // Mirrors the position inside [parentStart, parentEnd] when rtl is set.
    public static int mirrorOffset(boolean rtl, int parentStart, int parentEnd, int position, int size) {
        // Example: parent 0..100, position 10 and size 20 give 70 when rtl is set. That is, 100 -
        // 20 - 10.
        return rtl ? (parentEnd - size - (position - parentStart) + parentStart) : position;
    }
}
