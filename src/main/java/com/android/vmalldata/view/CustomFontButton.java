/*
 * Button whose typeface follows the Font styleable's font_style attribute and the global flag
 * SiteNameTable.useSystemFont. With the flag set, only FONT_MEDIUM changes anything, to the
 * default bold typeface. Without it, FONT_REGULAR and FONT_MEDIUM load the matching asset font and
 * any other non-empty name loads the medium file. Only the two-argument constructor reads the
 * attribute; the other two keep the inherited typeface.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.android.hw.vmalldata.R;

import app.core.SiteNameTable;

public class CustomFontButton extends AppCompatButton {
    public static final int fontStyleIndex = R.styleable.Font_font_style;
    private final Context context;
    /**
     * font_style value as read in the two-argument constructor; null when the attribute is missing
     * or another constructor ran.
     */
    protected String fontName;

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Font);
        this.fontName = typedArray.getString(fontStyleIndex);
        typedArray.recycle();
        // A missing or empty name leaves the inherited typeface untouched, whatever the flag says.
        if (TextUtils.isEmpty(this.fontName)) {
            return;
        }
        if (SiteNameTable.useSystemFont) {
            if (TextUtils.equals(this.fontName, "FONT_MEDIUM")) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (TextUtils.equals(this.fontName, "FONT_REGULAR")) {
            setTypeface(this.context, "fonts/Font_Regular.ttf");
        } else if (TextUtils.equals(this.fontName, "FONT_MEDIUM")) {
            setTypeface(this.context, "fonts/Font_Medium.ttf");
        } else {
            setTypeface(this.context);
        }
    }

    public CustomFontButton(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Loads the medium asset font when system fonts are off; with them on it changes nothing.
     */
    public void setTypeface(Context context) {
        if (!SiteNameTable.useSystemFont) {
            setTypeface(context, "fonts/Font_Medium.ttf");
        }
    }

    /**
     * A null context changes nothing. With system fonts on, only the medium path has an effect,
     * mapping to default bold; without them the path is loaded as an asset font.
     */
    public void setTypeface(Context context, String path) {
        if (context != null) {
            if (SiteNameTable.useSystemFont) {
                if (TextUtils.equals(path, "fonts/Font_Medium.ttf")) {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                setTypeface(Typeface.createFromAsset(context.getAssets(), path));
            }
        }
    }
}
