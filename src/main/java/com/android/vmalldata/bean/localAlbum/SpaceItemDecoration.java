/*
 * RecyclerView decoration that adds a fixed gap of space pixels around every item, on the sides
 * chosen by the type given at construction. getItemOffsets applies the same offsets to each item
 * whatever its position. A type outside the four constants adds no gap.
 */
package com.android.vmalldata.bean.localAlbum;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int type;
    private int space;

    /**
     * Adds the gap on the right and bottom of each item.
     */
    public static final int TYPE_MAIN = 0;
    /**
     * 只处理左侧间隔
     */
    public static final int TYPE_BOTTOM = 1;

    /**
     * 只处理底部间隔
     */
    public static final int TYPE_TOP_CONTENT = 2;

    /**
     * 左侧和底部间隔
     */
    public static final int TYPE_BOTTOM_LEFT = 3;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Example: TYPE_MAIN with space 8 gives every item right 8 and bottom 8, including items
        // in the last column and row. A type with no matching case leaves outRect unchanged.
        switch (type) {
            case TYPE_MAIN:
                outRect.right = space;
                outRect.bottom = space;
                break;
            case TYPE_BOTTOM:
                outRect.left = space;
                break;
            case TYPE_TOP_CONTENT:
                outRect.bottom = space;
                break;
            case TYPE_BOTTOM_LEFT:
                outRect.left = space;
                outRect.bottom = space;
                break;
        }
    }
}
