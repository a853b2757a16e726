/*
 * Resolves theme attributes to colors or color state lists for a Context, and derives a disabled
 * color. Each lookup reads through TintTypedArray, which is recycled after the read.
 * resolveDisabledColor uses the state list when it is stateful; otherwise it scales the plain
 * color's alpha by the theme's disabledAlpha. The public arrays are ready-made state sets for
 * ColorStateList queries.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

public final class ColorStateUtils {
    /**
     * One TypedValue per thread, reused by resolveDisabledColor so the disabledAlpha lookup does
     * not allocate on every call.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Holds the negated enabled state, so a query with it matches a list's not-enabled entry.
     */
    public static final int[] stateEnabled = new int[]{-android.R.attr.state_enabled};
    public static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    static final int[] stateActivated = new int[]{android.R.attr.state_activated};
    public static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    public static final int[] stateChecked = new int[]{android.R.attr.state_checked};
    static final int[] stateSelected = new int[]{android.R.attr.state_selected};
    static final int[] stateUnpressedUnfocused = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    public static final int[] stateEmpty = new int[0];
    /**
     * Serves as the attrs array for both lookups: its one slot is overwritten with the requested
     * attribute first, and the value is read back at index 0.
     */
    private static final int[] singleElementArray = new int[1];

    public static int resolveColor(final Context context, final int item) {
        singleElementArray[0] = item;
        final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, null, singleElementArray);
        try {
            return attributes.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(final Context context, final int item) {
        singleElementArray[0] = item;
        final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, null, singleElementArray);
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }

    public static int resolveDisabledColor(final Context context, final int attr) {
        final ColorStateList colorStateList = resolveColorStateList(context, attr);
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(ColorStateUtils.stateEnabled, colorStateList.getDefaultColor());
        }
        TypedValue value;
        if ((value = ColorStateUtils.typedValueCache.get()) == null) {
            value = new TypedValue();
            ColorStateUtils.typedValueCache.set(value);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        final float disabledAlpha = value.getFloat();
        final int color = resolveColor(context, attr);
        final int alpha = Color.alpha(color);
        // The color's own alpha is multiplied by disabledAlpha and rounded. Example: alpha 255 and
        // disabledAlpha 0.5 give round(127.5) = 128.
        return ColorUtils.withAlpha(color, Math.round(alpha * disabledAlpha));
    }
}
