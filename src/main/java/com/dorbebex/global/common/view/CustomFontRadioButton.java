/*
 * Radio button that loads a typeface from the app's assets, chosen by a font value set in XML.
 * Only the two-argument constructor reads that value. "FONT_REGULAR" and "FONT_MEDIUM" map to
 * their own font files, any other non-empty value falls back to the medium font, and an empty or
 * missing value keeps the default typeface.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.dorbebex.global.R;

import com.ixlavik.framework.CommonApplication;

public class CustomFontRadioButton extends AppCompatRadioButton {
    public CustomFontRadioButton(Context context) {
        super(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font value is read from the first slot of the Font styleable, and the TypedArray is
        // recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Font);
        String fontVal = a.getString(0);
        a.recycle();
        this.fontName = fontVal;
        if (!TextUtils.isEmpty(fontVal)) {
            if (fontVal.equals("FONT_REGULAR")) {
                // Fonts are loaded through the application context, not the context passed in.
                setTypeface(CommonApplication.getApplication().getApplicationContext(), "fonts/Font_Regular.ttf");
            } else if (fontVal.equals("FONT_MEDIUM")) {
                setTypeface(CommonApplication.getApplication().getApplicationContext(), "fonts/Font_Medium.ttf");
            } else {
                setTypeface(CommonApplication.getApplication().getApplicationContext());
            }
        }
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTypeface(Context context) {
        setTypeface(context, "fonts/Font_Medium.ttf");
    }

    protected String fontName;

    public void setTypeface(Context context, String fontPath) {
        if(context!=null) {
            // Each call builds a new Typeface from the asset, and a null context is ignored.
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }
}
