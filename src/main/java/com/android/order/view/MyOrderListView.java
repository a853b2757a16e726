/*
 * ListView that measures itself at the full height of all its rows, and never shows over-scroll
 * effects.
 */
package com.android.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyOrderListView extends ListView {

	private boolean measuring;

	public MyOrderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyOrderListView(Context context) {
		super(context);
	}

	public MyOrderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds. With AT_MOST, all rows
		// are measured and their total height is used.
		int mSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		measuring = true;
		super.onMeasure(widthMeasureSpec, mSpec);
	}

	@Override
	public void setOverScrollMode(int mode) {
		// Any requested mode is replaced with OVER_SCROLL_NEVER.
		super.setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		measuring = false;
		super.onLayout(changed, l, t, r, b);
	}
}
