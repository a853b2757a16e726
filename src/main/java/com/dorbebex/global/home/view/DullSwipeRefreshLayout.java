/*
 * A SwipeRefreshLayout that lets go of a gesture once the finger has moved sideways further than
 * the system touch slop, so horizontally scrolling children keep the touch. ACTION_DOWN records
 * the starting x. Each ACTION_MOVE measures the distance from that point. Small moves and all
 * other actions fall through to the normal pull-to-refresh interception.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 *
 */
public class DullSwipeRefreshLayout extends SwipeRefreshLayout {
    private float deltaX;

    private float lastTouchX;

    /**
     * This is the platform's scaled touch slop, so the threshold follows screen density.
     */
    private int touchSlop;
    
    /**
     * 构造函数
     * @param context Context
     * @param attrs AttributeSet
     */
    public DullSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // 横向滑动超过阈值时不拦截，交给子控件处理
                    x = event.getX();
                    // The distance is taken from the down point, because lastTouchX is not updated
                    // on moves. Example: down at x=100, slop 16, move to x=120 gives deltaX 20,
                    // which exceeds 16, so the layout does not intercept.
                    this.deltaX = Math.abs(x - this.lastTouchX);
                    if (this.deltaX > this.touchSlop) {
                        // Returns without calling super, so the parent's refresh logic does not
                        // see this move at all.
                        return false;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // The down event still reaches super below, so the parent can begin tracking a
            // vertical pull.
            this.lastTouchX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }
}
