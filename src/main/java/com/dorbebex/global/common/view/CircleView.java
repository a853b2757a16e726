/*
 * Draws a filled circle in a settable color, plus a full ring around it while the view is
 * selected. The radius is in dp and is turned into pixels at draw time. The ring's bounds are
 * worked out again whenever the radius changes. onDraw picks a style from the color: light colors
 * get a thin gray outline and a gray selection ring, while other colors draw their ring in the
 * circle's own color. The center comes from the height alone, so the circle is centered only in a
 * square view.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import common.ColorHelper;

import org.xutils.common.util.DensityUtil;

/**
 * 圆圈View
 */
public class CircleView extends View {
    private static final int COLOR_WHITE = Color.rgb(0xFF, 0xFF, 0xFF);

    private final Paint paint;

    private static final int COLOR_GRAY = Color.rgb(99, 99, 99);

    private boolean selected = false;

    private int circleColor;

    /**
     * Radius in dp; the default is 11.5.
     */
    private float radius = 11.5f;

    public CircleView(Context context) {
        this(context, null);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Uses the current borderWidth. With the defaults the box runs from 1 dp to (11.5 + 1 + 2)
        // * 2 = 29 dp, a ring of radius 14 dp around an 11.5 dp circle.
        arcBounds = new RectF(DensityUtil.dip2px(1.0f), DensityUtil.dip2px(1.0f),
                DensityUtil.dip2px((radius + 1.0f + borderWidth) * 2), DensityUtil.dip2px((radius + 1.0f + borderWidth) * 2));
    }

    /**
     * Does not invalidate, so a new color shows only on the next draw.
     */
    public void setColorCircle(int color) {
        this.circleColor = color;
    }

    private final int arcAngle = 360;

    private float borderWidth = 2;

    private RectF arcBounds;

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        circleColor = COLOR_WHITE;
        arcBounds = new RectF(DensityUtil.dip2px(1.0f), DensityUtil.dip2px(1.0f),
                DensityUtil.dip2px((radius + 1.0f + borderWidth) * 2), DensityUtil.dip2px((radius + 1.0f + borderWidth) * 2));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The flag is stored here for onDraw, and invalidate forces a redraw so the ring appears
        // or disappears.
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both coordinates are half the height, so in a view wider than it is tall the circle
        // leans to the left.
        int centerX = getHeight() / 2;
        int centerY = centerX;
        float innerRadius = DensityUtil.dip2px(this.radius);
        // The shared Paint keeps its style between calls, so each branch sets style, color and
        // width before every draw.
        if (ColorHelper.isLightColor(circleColor)) {
            if (selected) {
                paint.setStrokeWidth(DensityUtil.dip2px(1.0f));
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(COLOR_GRAY);
                canvas.drawArc(arcBounds, 0, arcAngle, false, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
            canvas.drawCircle(centerX, centerY, innerRadius, paint);

            // A 0.5 dp gray stroke at the same radius outlines light fills; dark fills get no
            // outline.
            paint.setStrokeWidth(DensityUtil.dip2px(0.5f));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_GRAY);
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
        } else {
            if (selected) {
                paint.setStrokeWidth(DensityUtil.dip2px(1.0f));
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circleColor);
                canvas.drawArc(arcBounds, 0, arcAngle, false, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
        }
    }
}
