/*
 * A ListView that measures to the summed height of all its items rather than the height its parent
 * offers, and that never shows over-scroll effects whatever mode is requested.
 */
package com.android.vmallpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    private boolean inMeasure;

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
        // 设置height为最大,设置mode为AT_MOST
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // ListView继续execute原来的onMeasure()方法
        inMeasure = true;
        // AT_MOST with Integer.MAX_VALUE >> 2 gives the largest size that fits in a MeasureSpec,
        // whose top two bits hold the mode, so ListView measures every child and reports their
        // total height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // The requested mode is ignored, so any mode a caller or XML attribute asks for becomes
        // OVER_SCROLL_NEVER.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
