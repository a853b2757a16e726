/*
 * Frame container that hosts a PageListener navigator and exposes it through the package-private
 * navigator field, which TabView reads in order to forward pager events.
 */
package com.dorbebex.global.exploration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.core.PageListener;

/**
 * 指示器容器
 */

public class MagicIndicator extends FrameLayout {

    /**
     * 页面切换监听
     */
    PageListener navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置导航器，是View时填满本容器
     * @param pageListener 导航器
     */
    public void setNavigator(PageListener pageListener) {
        // Setting the same instance again does nothing, so the navigator is not removed, re-added
        // or refreshed a second time.
        if (navigator == pageListener) {
            return;
        }
        navigator = pageListener;
        removeAllViews();
        // Only a navigator that is a View is added, filling the container, and then refreshed; any
        // other navigator, or null, is stored with the container left empty.
        if (navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) navigator, lp);
            navigator.onRefresh();
        }
    }
}
