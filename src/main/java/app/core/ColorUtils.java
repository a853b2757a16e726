package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.jallevio.product.R;

/**
 * Selection state of the option rows of the SKU popup (colours, packages, combos), and a colour
 * with another alpha.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Marks the option at index of the row as the selected one and every other option as not
     * selected. Each child of the row wraps one option view.
     */
    public static void setSelectedChild(int index, AutoWrapLinearLayout row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            setSelectedTree(row.getChildAt(i), i == index);
        }
    }

    /**
     * Marks every option of the group as not selected.
     */
    public static void clearSelection(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(false);
        }
    }

    /**
     * The label of the options beyond the first ten of a row.
     */
    public static String getDefaultLabel(Context context) {
        return context.getString(R.string.d_other_options);
    }

    /**
     * The colour with its alpha replaced (0..255).
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    private static void setSelectedTree(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSelectedTree(group.getChildAt(i), selected);
            }
        }
    }
}
