/*
 * A ScrollView that calls its ScrollToBottomListener once, the first time the scroll position
 * reaches the exact bottom of its content.
 */
package com.dorbebex.global.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义加载更多ScrollView.
 *
 */
public class LoadMoreScrollview extends ScrollView
{
    
    private ScrollToBottomListener scrollListener;
    
    /**
     * This is 0 until the bottom is first reached and 1 after that; nothing in the class resets
     * it, so the callback fires at most once per view.
     */
    private int bottomNotified = 0;
    
    public LoadMoreScrollview(Context context)
    {
        super(context);
    }

    public LoadMoreScrollview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadMoreScrollview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * 上拉加载更多监听器.
     * 
     */
    public interface ScrollToBottomListener {
        /**
         * 上拉加载更多的回调方法.
         * 
         */
        void onScrollToBottom();
    }
    
    /**
     * @param scrollListener scrollListener
     */
    public void setOnScrollToBottomLintener(ScrollToBottomListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动到底部时
        if (getScrollY() + getHeight() == computeVerticalScrollRange()
            && 0 == bottomNotified) {
            // The flag is set even when no listener is set, so reaching the bottom before a
            // listener is added uses up the single notification.
            bottomNotified = 1;
            if (scrollListener != null) {
                scrollListener.onScrollToBottom();
            }
        }
    }
}
