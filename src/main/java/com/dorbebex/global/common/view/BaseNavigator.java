/*
 * Builds a horizontal navigator container whose indicator spacing and colour come from the
 * BaseNavigator styleable attributes, and inflates navigator_layout into itself, keeping the inner
 * navigator view for subclasses. Subclasses share the items list and selectedIndex, which starts
 * at the first item.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigator extends LinearLayout implements View.OnClickListener {

    protected LinearLayout navigatorLayout;

    protected float indicatorSpacing;

    protected int indicatorColor;

    protected List<Object> items = new ArrayList<>();

    protected int selectedIndex = 0;

    public BaseNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseNavigator);
        // Styleable index 1 is read as a pixel offset and falls back to 12 px when absent; index 0
        // is a colour that falls back to fully transparent.
        indicatorSpacing = a.getDimensionPixelOffset(1, 12);
        indicatorColor = a.getColor(0, 0x00000000);
        a.recycle();
        // Inflation has to happen before the lookup below, because the navigator view only exists
        // once the layout is attached to this view.
        inflate(getContext(), R.layout.navigator_layout, this);
        navigatorLayout = findViewById(R.id.navigator);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
