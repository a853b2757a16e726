package com.android.order.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.android.vmalldata.view.CustomFontTextView;

import app.core.SiteNameTable;

public class CenterTextView extends CustomFontTextView {
    private StaticLayout layout;
    private Context context2;
    public CenterTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context2 = context;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        if(!SiteNameTable.useSystemFont) {
            // The font asset is loaded again on every size change unless the site uses the system
            // font.
            Typeface typeface = Typeface.createFromAsset(context2.getAssets(), "fonts/Font_Regular.ttf");
            textPaint.setTypeface(typeface);
        }
        // Built only on size change, so text or colour set later is not drawn until the size
        // changes again.
        layout = new StaticLayout(getText(), textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Only this layout is drawn. It stays null until onSizeChanged has run, so drawing before
        // that would throw.
        layout.draw(canvas);
    }
}
