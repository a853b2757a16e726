/*
 * Extends HorizontalScrollView to tell an optional EdgeListener, on every scroll change, whether
 * the view is at its starting edge. In left-to-right layout that edge is scroll position 0; in
 * right-to-left layout it is the far scroll offset worked out from the content width. A 2-pixel
 * tolerance counts nearby positions as the edge. The listener is called on each scroll change even
 * when the result has not changed.
 */
package com.dorbebex.global.exploration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * 监听滚动到边界
 */

public class HorizonScrollView extends HorizontalScrollView {

    public interface EdgeListener {
        /**
         * 到边界状态改变
         * @param isEdge 是否处于边界
         */
        void onEdgeChanged(boolean isEdge);
    }

    /**
     * 边界监听
     */
    public EdgeListener edgeListener;

    public HorizonScrollView(Context context) {
        super(context);
    }

    public HorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (edgeListener != null) {
            boolean isEdge;
            int scrollX = getScrollX();
            // In RTL the edge is at scroll offset delta, the content width minus the padded
            // viewport width, clamped at 0. For example, 500 px of content in a 300 px viewport
            // gives delta 200; scrollX 199 then gives diff -1 and counts as the edge, while 150
            // gives -50 and does not.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // RTL 时以内容超出可视区域的宽度作为边界位置
                int delta = 0;
                if (getChildCount() > 0) {
                    View child = getChildAt(0);
                    // The single scroll child must be a FrameLayout here, otherwise the cast
                    // throws ClassCastException.
                    FrameLayout parent = (FrameLayout) child;
                    // 子view多于2个时，按第1个的位置与第2个的宽度计算内容宽度
                    if (parent.getChildCount() > 2) {
                        View target = parent.getChildAt(0);
                        View line = parent.getChildAt(1);
                        // Content width is taken as twice the first view's x plus the second
                        // view's width; for example, x 20 and width 400 give 440.
                        delta = Math.max(0, (int) (target.getX() * 2 + line.getWidth()) - (getWidth() - getPaddingLeft() - getPaddingRight()));
                    } else {
                        // 否则按整个子view宽度计算
                        delta = Math.max(0, (child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight())));
                    }
                }
                int diff = scrollX - delta;
                isEdge = !(diff < 0 && Math.abs(diff) > 2);
            } else {
                // In LTR the view is at the edge while scrollX is at most 2: a scrollX of 1 counts
                // as the edge, 3 does not.
                isEdge = !(scrollX > 0 && Math.abs(scrollX) > 2);
            }
            edgeListener.onEdgeChanged(isEdge);
        }
    }
}
