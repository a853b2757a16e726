/*
 * Draws fixed-size dividers between RecyclerView items. getItemOffsets reserves dividerSize pixels
 * after each item except the one at lastItemIndex, and onDraw paints a strip beside each laid-out
 * child, using the theme divider drawable and a solid Paint in the caller's color. The public
 * constructor delegates to the private one, which reads the theme drawable, and then sets the size
 * and the paint; with orientation 1 the dividers sit to the right of items, and with any other
 * value below them.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    // android.R.attr.listDivider
    private static final int[] ATTRS = {16843284};
    private int dividerSize = 2;
    private Drawable divider;
    private Paint dividerPaint;
    /**
     * Adapter position of the final item, itemCount - 1; with itemCount 5 it is 4.
     */
    private int lastItemIndex;
    private int orientation = 1;

    private DividerItemDecoration(Context context, int itemCount) {
        this.lastItemIndex = itemCount - 1;
        // obtainStyledAttributes returns a pooled TypedArray, so it is recycled right after the
        // one drawable is read; the drawable can be null when the theme defines none, which onDraw
        // checks.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    public DividerItemDecoration(Context context, int size, int color, int itemCount) {
        this(context, itemCount);
        this.dividerSize = size;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the edges of the drawn rectangles.
        Paint paint = new Paint(1);
        this.dividerPaint = paint;
        paint.setColor(color);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // No offset is reserved for the view whose adapter position equals itemCount - 1.
        if (recyclerView.getChildAdapterPosition(view) == this.lastItemIndex) {
            return;
        }
        if (1 == this.orientation) {
            // With orientation 1 the gap goes on the right edge, and otherwise on the bottom; for
            // example, dividerSize 2 gives the rect (0, 0, 2, 0).
            rect.set(0, 0, this.dividerSize, 0);
        } else {
            rect.set(0, 0, 0, this.dividerSize);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        View childAt;
        RecyclerView.LayoutParams layoutParams;
        int start;
        int end;
        super.onDraw(canvas, recyclerView, state);
        // For orientation 1 each divider is a vertical strip spanning the list's height inside its
        // top and bottom padding.
        if (1 == this.orientation) {
            int paddingTop = recyclerView.getPaddingTop();
            int measuredHeight = recyclerView.getMeasuredHeight() - recyclerView.getPaddingBottom();
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                childAt = recyclerView.getChildAt(i);
                layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The strip starts past the child's right margin, in the gap getItemOffsets left,
                // and is dividerSize wide; a child with right 100, rightMargin 4 and size 2 gives
                // x from 104 to 106.
                start = childAt.getRight() + layoutParams.rightMargin;
                end = this.dividerSize + start;
                Drawable drawable = this.divider;
                // The drawable and the paint are each drawn when present, with the paint rectangle
                // on top of the drawable.
                if (drawable != null) {
                    drawable.setBounds(start, paddingTop, end, measuredHeight);
                    this.divider.draw(canvas);
                }
                Paint paint = this.dividerPaint;
                if (paint != null) {
                    canvas.drawRect(start, paddingTop, end, measuredHeight, paint);
                }
            }
            return;
        }
        // Otherwise each divider is a horizontal strip below the child's bottom margin, spanning
        // the width inside the left and right padding.
        int paddingLeft = recyclerView.getPaddingLeft();
        int measuredWidth = recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            childAt = recyclerView.getChildAt(i);
            layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            start = childAt.getBottom() + layoutParams.bottomMargin;
            end = this.dividerSize + start;
            Drawable drawable = this.divider;
            if (drawable != null) {
                drawable.setBounds(paddingLeft, start, measuredWidth, end);
                this.divider.draw(canvas);
            }
            Paint paint = this.dividerPaint;
            if (paint != null) {
                canvas.drawRect(paddingLeft, start, measuredWidth, end, paint);
            }
        }
    }
}
