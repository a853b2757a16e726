/*
 * Makes a ListView report the full height of all its rows instead of being clipped to the space
 * its parent offers.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p/>
 * 让ListView的高度自动和内容的实际高度相等
 */

public class WrapContentListView extends ListView
{
	public WrapContentListView(Context context)
	{
		super(context);
	}

	public WrapContentListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WrapContentListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Shifting right by two keeps the size within the bits MeasureSpec leaves free of its
		// mode. AT_MOST with this bound lets the list measure every child and take their total
		// height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
