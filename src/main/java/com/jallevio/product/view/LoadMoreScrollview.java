/*
 * Calls a registered listener the first time the scrolled content reaches exactly the bottom edge.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LoadMoreScrollview extends ScrollView {
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private OnScrollToBottomListener scrollToBottomListener;
    /**
     * Set to 1 on the first trigger and never reset in this class, so the listener fires at most
     * once per view. If none is set at that moment, a listener added later never fires.
     */
    private int loadTriggered = 0;

    public LoadMoreScrollview(Context context) {
        super(context);
    }

    public LoadMoreScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        scrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // An exact match: with 2000 px of content in an 800 px view, this holds only at scrollY
        // 1200.
        if (this.getScrollY() + this.getHeight() == this.computeVerticalScrollRange()) {
            if (loadTriggered == 0) {
                loadTriggered = 1;
                if (null != scrollToBottomListener) {
                    scrollToBottomListener.onScrollToBottom();
                }
            }
        }
    }
}
