/*
 * RecyclerView that measures to its full content height whatever height limit the parent gives,
 * and keeps overscroll effects off. isOnMeasure is true from a measure pass until the next layout.
 */
package com.dorbebex.global.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleview extends RecyclerView {
    private boolean isOnMeasure;

    public boolean isOnMeasure() {
        return isOnMeasure;
    }

    public MyRecycleview(@NonNull Context context) {
        super(context);
    }

    public MyRecycleview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the MeasureSpec size bits, since
        // the top two bits hold the mode; with AT_MOST the list can grow to its whole content
        // height. The width spec is passed on unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        isOnMeasure = true;
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // The requested mode is ignored, so code or XML can never turn overscroll back on.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared before the superclass lays out, so anything reading isOnMeasure during layout
        // sees false.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
