/*
 * RecyclerView that lays out its items in a single horizontal row. The constructor installs a
 * GridLayoutManager with one span, horizontal orientation and no reversed order, and turns off the
 * overscroll glow at the edges.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageRecyclerView extends RecyclerView {

    private Context context = null;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        //设置横向滚动布局
        this.setLayoutManager(new GridLayoutManager(this.context, 1, GridLayoutManager.HORIZONTAL,
                false));
        //去掉滚动到边界的阴影效果
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
