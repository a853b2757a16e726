/*
 * A ListView that reports the full height of its content and never shows over-scroll effects.
 * onMeasure swaps the height spec for a very large AT_MOST bound; under that bound ListView
 * measures every child and sums their heights.
 */
package com.dorbebex.global.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    private boolean isCompute;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs keep the mode in the top two bits, so the size is shifted right by two to
        // fit in the remaining bits.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        isCompute = true;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * 禁止Over Scroll
     */
    @Override
    public void setOverScrollMode(int mode) {
        // The requested mode is ignored, including the call that the View constructor makes.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isCompute = false;
        super.onLayout(changed, l, t, r, b);
    }

}
