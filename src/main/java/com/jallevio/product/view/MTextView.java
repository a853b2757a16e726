/*
 * TextView subclass that adds two small helpers and otherwise behaves like its parent.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Multi-line text of the SKU popup (the product name) with its line spacing given in dp.
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineSpacingDP(float spacingDp) {
        // Converts dp to pixels for this display; for example, 4 dp at density 2.0 gives 8 px of
        // extra spacing. A multiplier of 1 keeps the font's own line height.
        float extra = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());
        setLineSpacing(extra, 1f);
    }

    /**
     * Same as setText, with no extra handling.
     */
    public void setMText(CharSequence text) {
        setText(text);
    }
}
