/*
 * Draws an inline image in spanned text at a fixed size and paints the covered text over it. The
 * text colour, text size, left padding and image size are fixed at construction and applied on
 * every draw.
 */
package com.jallevio.uikit.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 会场优惠券ImageSpan
 */
public class CouponImageSpan extends ImageSpan {

    private int color;

    private int textSize;

    private int leftPadding;

    private int valueWidth;

    private int valueHeight;

    public CouponImageSpan(Drawable d, int color, int textSize, int leftPadding, int valueWidth, int valueHeight) {
        super(d);
        this.color = color;
        this.textSize = textSize;
        this.leftPadding = leftPadding;
        this.valueWidth = valueWidth;
        this.valueHeight = valueHeight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        if (paint == null) {
            return;
        }
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        paint.setTextSize(textSize);
        // Bounds are set before super.draw so the image fills valueWidth by valueHeight whatever
        // its intrinsic size; they are set even when the method then returns for a null canvas or
        // text.
        Drawable myDrawable = getDrawable();
        myDrawable.setBounds(0, 0, valueWidth, valueHeight);
        if (canvas == null || text == null) {
            return;
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        // The span's own text is drawn after the image so it sits on top, shifted leftPadding to
        // the right and one pixel above the baseline.
        paint.setColor(color);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        paint.setTextSize(textSize);
        String newtext = text.subSequence(start, end).toString();
        canvas.drawText(newtext, x + leftPadding, y - 1, paint);
    }
}
