/*
 * Forwards a pull to an EdgeEffect, passing the displacement only on Lollipop and later, where the
 * two-argument onPull exists; older releases drop it.
 */
package app.core;

import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static void pull(EdgeEffect edgeEffect, float deltaX, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edgeEffect.onPull(deltaX, displacement);
        } else {
            edgeEffect.onPull(deltaX);
        }
    }
}
