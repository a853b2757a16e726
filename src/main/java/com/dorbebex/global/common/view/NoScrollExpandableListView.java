/*
 * An ExpandableListView measured with an AT_MOST height large enough for all of its expanded
 * groups and children, so it takes the height of its content instead of scrolling within a fixed
 * height.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NoScrollExpandableListView extends ExpandableListView {

    public NoScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every row is shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                                     MeasureSpec.AT_MOST);

        // Only the height spec is replaced and the width spec passes through; the size is shifted
        // by two bits because MeasureSpec keeps the mode in the top bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
