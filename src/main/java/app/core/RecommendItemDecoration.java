/*
 * Adds a gap of offset pixels to the right of every item and to the left of the adapter's first
 * item. One Paint in the given colour fills those gaps, drawn in onDraw beneath the item views.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal product strip: offset pixels before the first item and after every
 * item, the gaps painted in the given colour.
 */
public final class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    private final int offset;
    private final int itemCount;
    private final Paint paint = new Paint();

    public RecommendItemDecoration(Context context, int offset, int color, int itemCount) {
        this.offset = offset;
        this.itemCount = itemCount;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With offset 8, the first item gets 8 px on both sides and each later item 8 px only on
        // its right, so neighbours sit 8 px apart, not 16.
        outRect.left = position == 0 ? offset : 0;
        outRect.right = offset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + offset, child.getBottom(), paint);
            if (parent.getChildAdapterPosition(child) == 0) {
                canvas.drawRect(child.getLeft() - offset, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
        }
    }

    /**
     * itemCount is only stored and returned here; it affects neither the offsets nor the drawing.
     */
    public int getItemCount() {
        return itemCount;
    }
}
