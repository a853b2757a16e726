/*
 * WebView that reports its vertical scroll offset to at most one ScrollListener each time the
 * scroll position changes, after the base class has handled the change. Setting a listener
 * replaces the previous one, and passing null stops the reports.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlavik.framework.base.BaseWebView;

public class WapWebView extends BaseWebView {
    private ScrollListener scrollListener;

    public WapWebView(Context context) {
        super(context);
    }

    public WapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    public interface ScrollListener {
        void onScroll(int t);
    }
}
