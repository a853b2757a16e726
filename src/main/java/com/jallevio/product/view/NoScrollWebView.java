/*
 * A web view that takes the full height of its content instead of scrolling inside itself.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlavik.framework.base.BaseSafeWebView;

public class NoScrollWebView extends BaseSafeWebView {
	public NoScrollWebView(Context context) {
		super(context);
	}

	public NoScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The width spec passes through unchanged, while this unbounded AT_MOST height lets the
		// page grow to whatever it measures, leaving scrolling to an outer container.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
