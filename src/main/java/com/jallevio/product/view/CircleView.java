/*
 * Draws a filled circular color swatch. It adds a ring around the swatch when selected, and a thin
 * grey outline when the color is near white. Radius and widths are in dp and are turned into
 * pixels with DensityUtil. The ring's box is built in the constructor and rebuilt by setRadius,
 * while the circle itself is sized again on each draw.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.xutils.common.util.DensityUtil;

/**
 * 颜色区域view
 */
public class CircleView extends View {

    private boolean selected = false;
    /**
     * Circle radius in dp; onDraw converts it to pixels every time it runs.
     */
    private float radius = 11.5f;
    private float strokeWidth = 2f;
    private int circleColor;
    private static final int COLOR_WHITE = Color.rgb(255,255,255);
    private static final int COLOR_GREY = Color.rgb(99, 99, 99);
    /**
     * One Paint serves for both fills and strokes, so each draw step sets style, color and width
     * again before drawing.
     */
    private final Paint paint = new Paint();
    private RectF bounds;

    public CircleView(final Context context) {
        this(context, null);
    }

    public CircleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        circleColor = COLOR_WHITE;
        // Ring box runs from 1dp to 2*(radius+1+strokeWidth) dp on each axis; with the defaults
        // temp is 14.5, so it spans 1dp to 29dp.
        float temp = radius + 1 + strokeWidth;
        bounds = new RectF(DensityUtil.dip2px(1), DensityUtil.dip2px(1),
            DensityUtil.dip2px(2*temp), DensityUtil.dip2px(2*temp));
    }

    public void setRadius(float radius) {
        this.radius = radius;
        float temp = radius + 1 + strokeWidth;
        bounds = new RectF(DensityUtil.dip2px(1), DensityUtil.dip2px(1),
            DensityUtil.dip2px(2*temp), DensityUtil.dip2px(2*temp));
    }

    public void setColorCircle(int color){
        circleColor = color;
    }

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Height gives both x and y of the center, so the circle is centered on both axes only in
        // a square view.
        final int center = getHeight() / 2;
        float realRadius = DensityUtil.dip2px(radius);
        // near-white colors get a grey outline so they stay visible
        if (Color.red(circleColor) > 240 && Color.green(circleColor) > 240 && Color.blue(circleColor) > 240) {
            // This branch needs every channel above 240: rgb(250,250,245) qualifies, while
            // rgb(250,250,200) goes to the plain branch.
            if (selected) {
                paint.setStrokeWidth(DensityUtil.dip2px(1));
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(COLOR_GREY);
                canvas.drawArc(bounds, 0, 360, false, paint);
            }
            // Style is reset to FILL because the selection ring above left the paint in STROKE
            // mode.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
            canvas.drawCircle(center, center, realRadius, paint);
            // The same circle is then stroked 0.5dp in grey, so the light fill keeps a visible
            // edge.
            paint.setStrokeWidth(DensityUtil.dip2px(0.5f));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_GREY);
            canvas.drawCircle(center, center, realRadius, paint);
        }else{
            // For other colors the selection ring takes the swatch's own color instead of grey.
            if (selected) {
                paint.setStrokeWidth(DensityUtil.dip2px(1));
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circleColor);
                canvas.drawArc(bounds, 0, 360, false, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
            canvas.drawCircle(center, center, realRadius, paint);
        }
    }
}
