/*
 * A GridView that measures itself tall enough to lay out every row, so it takes the height of its
 * content rather than scrolling inside a fixed height.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class JallevioGridView extends GridView {

    public JallevioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioGridView(Context context) {
        super(context);
    }

    public JallevioGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every item is shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by two bits because MeasureSpec keeps the mode in the top two
        // bits; AT_MOST lets the grid pick its content height up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
