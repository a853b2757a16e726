package com.dorbebex.global.order.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.android.vmalldata.view.CustomFontTextView;

/**
 * TextView 文字居中显示工具
 *
 */
public class CenterTextView extends CustomFontTextView {
    private Context context;

    private StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Text, size, color and font are captured into the layout here and again in onDraw when the
     * text or colour has changed. The layout width follows the view width so ALIGN_CENTER centres
     * each line.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayout();
    }

    private void buildLayout() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font_Regular.ttf"));
        layout = new StaticLayout(getText(), textPaint,
                getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the centred StaticLayout is painted instead of the
        // normal TextView text. Text or colour set after the last size change rebuilds it first.
        if (layout.getText() != getText() || layout.getPaint().getColor() != getCurrentTextColor()) {
            buildLayout();
        }
        layout.draw(canvas);
    }
}
