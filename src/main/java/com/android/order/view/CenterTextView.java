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
    private Context context;
    public CenterTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayout();
    }
    private void buildLayout() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        if(!SiteNameTable.useSystemFont) {
            // The font asset is loaded again every time the layout is built unless the site uses the
            // system font.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font_Regular.ttf");
            textPaint.setTypeface(typeface);
        }
        // Built on size change and rebuilt before drawing when the text or colour has changed.
        layout = new StaticLayout(getText(), textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Only this layout is drawn. It stays null until onSizeChanged has run, so drawing before
        // that would throw.
        if (layout.getText() != getText() || layout.getPaint().getColor() != getCurrentTextColor()) {
            buildLayout();
        }
        layout.draw(canvas);
    }
}
