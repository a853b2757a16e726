/*
 * Radio button that picks its font from the font_style attribute: with system fonts a medium style
 * becomes bold, otherwise regular and medium load their asset fonts and any other value loads the
 * medium one. Only the two-argument constructor reads the attribute.
 */
package com.android.kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.example.vmallcommonkit.R;
import com.ixlavik.framework.CommonApplication;

import app.core.SiteNameTable;

public class CustomFontRadioButton extends AppCompatRadioButton {

  public static final int fontStyleAttr = R.styleable.Font_font_style;

  protected String fontName;

  public CustomFontRadioButton(Context context) {
    super(context);
  }

  public CustomFontRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The value is read and the array recycled before any typeface call; an absent or empty style
    // keeps the default typeface.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Font);

    fontName = a.getString(fontStyleAttr);
    a.recycle();
    if (!TextUtils.isEmpty(fontName)) {
      if (SiteNameTable.useSystemFont) {
        if (TextUtils.equals(fontName, "FONT_MEDIUM")) {
          setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
      } else {
        if (TextUtils.equals(fontName, "FONT_REGULAR")) {
          // Fonts are loaded with the application context, not the view's own context.
          setTypeface(CommonApplication.getApplication().getApplicationContext(), "fonts/Font_Regular.ttf");
        } else if (TextUtils.equals(fontName, "FONT_MEDIUM")) {
          setTypeface(CommonApplication.getApplication().getApplicationContext(), "fonts/Font_Medium.ttf");
        } else {
          setTypeface(CommonApplication.getApplication().getApplicationContext());
        }
      }
    }
  }

  public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Applies the medium asset font unless system fonts are used.
   */
  public void setTypeface(Context context) {
    if (!SiteNameTable.useSystemFont) {
      setTypeface(context, "fonts/Font_Medium.ttf");
    }
  }

  /**
   * Loads typefaceURI from assets unless system fonts are used; then only the medium path maps to
   * bold and other paths change nothing. A null context changes nothing.
   */
  public void setTypeface(Context context, String typefaceURI) {
    if (context != null) {
      if (SiteNameTable.useSystemFont) {
        if (TextUtils.equals(typefaceURI, "fonts/Font_Medium.ttf")) {
          setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
      } else {
        Typeface font = Typeface.createFromAsset(context.getAssets(), typefaceURI);
        setTypeface(font);
      }
    }
  }
}
