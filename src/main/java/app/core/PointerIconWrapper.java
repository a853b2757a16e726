package app.core;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

import androidx.annotation.RestrictTo;

/**
 * Helper for accessing {@link android.view.PointerIcon} on older platforms.
 */
public final class PointerIconWrapper {
    /**
     * The field is typed Object, so the class never needs PointerIcon on platforms below API 24.
     */
    private Object icon;

    private PointerIconWrapper(Object icon) {
        this.icon = icon;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Object getIcon() {
        return icon;
    }

    /**
     * Loads a system pointer icon; below API 24 the wrapped icon is null.
     *
     * @param context   The context.
     * @param iconType  The pointer icon type.
     * @return The wrapper around the system pointer icon.
     */
    public static PointerIconWrapper getSystemIcon(Context context, int iconType) {
        // PointerIcon exists only from API 24, so older platforms get a wrapper holding null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconWrapper(PointerIcon.getSystemIcon(context, iconType));
        }
        return new PointerIconWrapper(null);
    }

}
