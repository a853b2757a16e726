/*
 * Text view whose typeface follows the global flag SiteNameTable.useSystemFont and, in the
 * two-argument constructor, the Font styleable's font_style attribute. The one- and three-argument
 * constructors load the medium asset font whenever system fonts are off. The two-argument
 * constructor maps FONT_REGULAR and FONT_MEDIUM to asset fonts, FONT_MEDIUM_BOLD to the default
 * bold typeface and other names to the medium file. Under system fonts only FONT_MEDIUM has an
 * effect, turning to default bold.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.hw.vmalldata.R;

import app.core.SiteNameTable;

public class CustomFontTextView extends AppCompatTextView {
    private static final int fontStyleIndex = R.styleable.Font_font_style;
    private final Context context;
    /**
     * font_style as read by the two-argument constructor; the other constructors leave it null.
     */
    protected String fontName;

    public CustomFontTextView(Context context) {
        super(context);
        this.context = context;
        if (!SiteNameTable.useSystemFont) {
            setTypeface(this.context, "fonts/Font_Medium.ttf");
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Font);
        this.fontName = typedArray.getString(fontStyleIndex);
        typedArray.recycle();
        // Unlike the other constructors, a missing or empty attribute here leaves the inherited
        // typeface even when system fonts are off.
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
        } else if (TextUtils.equals(this.fontName, "FONT_MEDIUM_BOLD")) {
            // FONT_MEDIUM_BOLD is reached only when system fonts are off, and it uses the default
            // bold typeface instead of an asset file.
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            if (!SiteNameTable.useSystemFont) {
                setTypeface(this.context, "fonts/Font_Medium.ttf");
            }
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!SiteNameTable.useSystemFont) {
            setTypeface(this.context, "fonts/Font_Medium.ttf");
        }
    }

    /**
     * With a null context nothing changes. Under system fonts only the medium path has an effect,
     * becoming default bold.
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
