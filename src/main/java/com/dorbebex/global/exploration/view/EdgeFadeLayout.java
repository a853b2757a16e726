/*
 * Fades the edges of each child to transparent by drawing the child into an offscreen layer, then
 * erasing gradient strips along the chosen edges with a DST_OUT paint. The constructor reads the
 * edge flags and the strip width. onSizeChanged builds the shader and caches the size that
 * drawChild uses to place the strips. setDirection changes the edges and triggers a redraw.
 */
package com.dorbebex.global.exploration.view;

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

import com.dorbebex.global.R;

public class EdgeFadeLayout extends LinearLayout {

    /**
     * 0 fades all edges, otherwise bit flags: 1 TOP | 2 BOTTOM | 4 START | 8 END
     */
    private int fadeDirection;
    /**
     * Strip depth in pixels, read once in the constructor; it defaults to the font12 dimension.
     */
    private float fadeSize;
    private Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int[] fadeColors = new int[]{0xffffffff, 0x00000000};
    private int viewWidth;
    private int viewHeight;


    public EdgeFadeLayout(Context context) {
        this(context, null);
    }

    public EdgeFadeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeFadeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //init paint
        fadePaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes the child's pixels in proportion to the paint's alpha. The opaque end of
        // the gradient erases fully, and the transparent end leaves the child untouched.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout);
        // Styleable index 0 holds the edge flags and index 1 the strip width; both are read by
        // position.
        fadeDirection = typedArray.getInt(0, 0);
        fadeSize = typedArray.getDimension(1, context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.font12));
        typedArray.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from opaque at y=0 to transparent at y=fadeSize in local coordinates,
        // and CLAMP keeps it transparent past fadeSize. Each edge rotates the canvas so its strip
        // is drawn as a top strip against this one shader.
        fadePaint.setShader(new LinearGradient(0, 0, 0, fadeSize, fadeColors, null, Shader.TileMode.CLAMP));

        viewWidth = w;
        viewHeight = h;
    }

    public void setDirection(int direction) {
        if (direction == fadeDirection) {
            return;
        }
        fadeDirection = direction;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The layer isolates the child, so DST_OUT erases only the child's pixels and not what the
        // parent drew beneath it.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (fadeDirection == 0 || (fadeDirection & 1) != 0) {//TOP
            canvas.drawRect(0f, 0f, viewWidth, fadeSize, fadePaint);
        }
        if (fadeDirection == 0 || (fadeDirection & 2) != 0) {//BOTTOM
            int save = canvas.save();
            // A 180° turn about the center maps the top strip onto the bottom edge.
            canvas.rotate(180f, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.drawRect(0f, 0f, viewWidth, fadeSize, fadePaint);
            canvas.restoreToCount(save);
        }
        // shift that moves the rotated top edge onto a side edge
        int adjustOffset = (viewHeight - viewWidth) >> 1;
        // With w=100 and h=300, adjustOffset is 100. After a 270° rotation about (50,150) and a
        // shift of 99, the rect at x -100..200 lands on x -1..fadeSize-1 and y 0..300, which is
        // the whole left edge. Its length, w plus twice the offset, equals h.
        if (fadeDirection == 0 || (fadeDirection & 4) != 0) {//START
            int save = canvas.save();
            int rotateDegree = 270;
            // A nonzero layout direction means RTL, where start is the right edge, so the START
            // and END rotations swap.
            if (getLayoutDirection() != 0) {
                rotateDegree = 90;
            }
            canvas.rotate(rotateDegree, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.translate(0, (float) (adjustOffset - 1));
            canvas.drawRect(0 - adjustOffset, 0, viewWidth + adjustOffset, fadeSize, fadePaint);
            canvas.restoreToCount(save);
        }
        if (fadeDirection == 0 || (fadeDirection & 8) != 0) {//END
            int save = canvas.save();
            int rotateDegree = 90;
            if (getLayoutDirection() != 0) {
                rotateDegree = 270;
            }
            canvas.rotate(rotateDegree, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.translate(0, (float) (adjustOffset - 1));
            canvas.drawRect(0 - adjustOffset, 0, viewWidth + adjustOffset, fadeSize, fadePaint);
            canvas.restoreToCount(save);
        }
        canvas.restoreToCount(count);
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
