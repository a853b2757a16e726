package com.android.vmalldata.utils.Immersion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container that keeps its content below the status bar: its top padding is the status
 * bar height.
 */
public class ImmersionHeightView extends LinearLayout {
    public ImmersionHeightView(Context context) {
        this(context, null);
    }

    public ImmersionHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
