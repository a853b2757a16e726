package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.entities.GiftInfo;

import java.util.List;
import java.util.Locale;

/**
 * Colour attributes of SKUs: which attribute is a colour, the colour a value stands for, and the
 * colour dots drawn as bitmaps into attribute text.
 */
public final class ColorAttrUtils {
    private static final int DEFAULT_COLOR = Color.GRAY;

    private ColorAttrUtils() {
    }

    /**
     * True for an attribute whose name is a colour ("Color", "colour", "颜色").
     */
    public static boolean isColorAttr(String attrName) {
        if (attrName == null) {
            return false;
        }
        String name = attrName.trim().toLowerCase(Locale.ROOT);
        return name.contains("color") || name.contains("colour") || name.contains("颜色");
    }

    /**
     * True when one of the gift's attributes is a colour.
     */
    public static boolean hasColorAttrs(GiftInfo gift) {
        if (gift == null) {
            return false;
        }
        List<GbomAttr> attrs = gift.getGbomAttrList();
        if (attrs == null) {
            return false;
        }
        for (GbomAttr attr : attrs) {
            if (attr != null && isColorAttr(attr.getAttrName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The colour of an attribute key; same rules as parseColor.
     */
    public static int getColor(String key) {
        return parseColor(key);
    }

    /**
     * The colour a value names: a "#RRGGBB" code anywhere in it (as in "Blue#1E90FF"), else a
     * colour name Android knows ("black", "blue" ...); grey when neither.
     */
    public static int parseColor(String value) {
        if (value == null) {
            return DEFAULT_COLOR;
        }
        int index = value.indexOf('#');
        try {
            if (index >= 0) {
                return Color.parseColor(value.substring(index).trim());
            }
            return Color.parseColor(value.trim().toLowerCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }

    /**
     * Draws the view at its minimum size (at least 1 x 1 pixel) into a new bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int width = Math.max(1, view.getMinimumWidth());
        int height = Math.max(1, view.getMinimumHeight());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
