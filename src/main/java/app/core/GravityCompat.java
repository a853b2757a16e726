/*
 * Wraps android.view.Gravity so that layout direction is honored on API 17 and later, with a
 * fallback for older releases.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityCompat {
    public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        } else {
            Gravity.apply(gravity, w, h, container, outRect);
        }
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        } else {
            // The relative flag is cleared, turning START into LEFT and END into RIGHT, because
            // layout direction is ignored here.
            return gravity & ~(Gravity.RELATIVE_LAYOUT_DIRECTION);
        }
    }
}
