/*
 * Layout that fades its children out toward chosen edges. The constructor sets up fadePaint with
 * DST_OUT and reads fade_direction and fade_length. onSizeChanged gives the paint a vertical
 * gradient, opaque at y 0 and transparent at fadeLength, and records the size. drawChild draws
 * each child into its own layer and erases strips along the selected edges with that paint,
 * rotating the canvas so one top-edge gradient serves every side. setDirection changes the edges
 * and redraws.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.hw.vmalldata.R;

public class EdgeFadeLayout extends LinearLayout {
    /**
     * As ARGB ints, -1 has full alpha and 0 has none. Under DST_OUT the fully opaque end erases
     * completely, so children fade out toward the edge.
     */
    private static final int[] gradientColors = {-1, 0};
    private int fadeDirection;
    private Paint fadePaint;
    private float fadeLength;
    private int viewHeight;
    private int viewWidth;

    public EdgeFadeLayout(Context context) {
        this(context, null);
    }

    public EdgeFadeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeFadeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fadePaint.setStyle(Paint.Style.FILL);
        this.fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout);
        this.fadeDirection = a.getInt(R.styleable.EdgeFadeLayout_fade_direction, 0);
        // When fade_length is absent, the length defaults to the font12 dimension in pixels.
        this.fadeLength = a.getDimension(R.styleable.EdgeFadeLayout_fade_length, (float) context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.font12));
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient lives in canvas coordinates, so the rotations in drawChild turn it along
        // with each strip. It depends only on fadeLength, so it is rebuilt on each resize with the
        // same values.
        this.fadePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.fadeLength, gradientColors, null, Shader.TileMode.CLAMP));
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Redraws only when the direction actually changes.
     */
    public void setDirection(int direction) {
        if (direction != this.fadeDirection) {
            this.fadeDirection = direction;
            invalidate();
        }
    }

    // Direction 0 fades every edge; otherwise bits 1, 2, 4 and 8 select single edges.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Each child gets its own layer, so DST_OUT erases only that child's pixels and not the
        // background or siblings.
        int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean moreChildren = super.drawChild(canvas, child, drawingTime);
        // Top strip: the gradient's opaque end sits on the view's top edge.
        if (this.fadeDirection == 0 || (this.fadeDirection & 1) != 0) {
            canvas.drawRect(0.0f, 0.0f, (float) this.viewWidth, this.fadeLength, this.fadePaint);
        }
        if (this.fadeDirection == 0 || (this.fadeDirection & 2) != 0) {
            int restoreCount = canvas.save();
            // Rotating 180 degrees about the centre maps the top strip onto the bottom edge.
            canvas.rotate(180.0f, ((float) this.viewWidth) * 0.5f, ((float) this.viewHeight) * 0.5f);
            canvas.drawRect(0.0f, 0.0f, (float) this.viewWidth, this.fadeLength, this.fadePaint);
            canvas.restoreToCount(restoreCount);
        }
        // Offset that moves the rotated side strips back onto the view's edges.
        int sideOffset = (this.viewHeight - this.viewWidth) >> 1;
        if (this.fadeDirection == 0 || (this.fadeDirection & 4) != 0) {
            int restoreCount2 = canvas.save();
            // A 270-degree rotation carries the top strip to the left and 90 degrees carries it to
            // the right. Bit 4 therefore fades the start edge in either layout direction.
            canvas.rotate(getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 270.0f : 90.0f, ((float) this.viewWidth) * 0.5f, ((float) this.viewHeight) * 0.5f);
            // In a 100x300 view the rotated strip first lands 100 pixels left of the view.
            // Translating by sideOffset minus one brings it to x -1.
            canvas.translate(0.0f, (float) (sideOffset - 1));
            // Widening by sideOffset on each side makes the strip as long as the view is tall.
            // For example, a 100x300 view gives sideOffset 100 and a strip from -100 to 200, which
            // is 300 long.
            canvas.drawRect((float) (0 - sideOffset), 0.0f, (float) (this.viewWidth + sideOffset), this.fadeLength, this.fadePaint);
            canvas.restoreToCount(restoreCount2);
        }
        if (this.fadeDirection == 0 || (this.fadeDirection & 8) != 0) {
            int restoreCount3 = canvas.save();
            // The rotations are the reverse of bit 4's, so bit 8 fades the end edge.
            canvas.rotate(getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 90.0f : 270.0f, ((float) this.viewWidth) * 0.5f, ((float) this.viewHeight) * 0.5f);
            canvas.translate(0.0f, (float) (sideOffset - 1));
            canvas.drawRect((float) (0 - sideOffset), 0.0f, (float) (this.viewWidth + sideOffset), this.fadeLength, this.fadePaint);
            canvas.restoreToCount(restoreCount3);
        }
        // Restoring the layer merges the faded child onto the canvas before the next child is
        // drawn.
        canvas.restoreToCount(saveCount);
        return moreChildren;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
