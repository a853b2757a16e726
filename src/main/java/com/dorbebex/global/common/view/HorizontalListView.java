/*
 * A horizontal list that keeps parent containers, including an optional ViewPager, from taking
 * over its drags. Each dispatched event goes to both the normal dispatch and gestureDetector.
 * onTouchEvent records the down point and claims the gesture from the parent once horizontal
 * motion passes the touch slop. Up, cancel or a lost pointer set the interrupted flag, which
 * isTouchIntercepted reports and the next ACTION_DOWN clears.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import app.core.MotionEventHelper;
import app.core.ViewConfigurationHelper;

public class HorizontalListView extends BaseHorizontalListView {
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * True once the finger lifts, the gesture is cancelled or its pointer can't be found.
     */
    private boolean interrupted = false;
    // 按下时的时间
    private long currentTime = -1;
    /**
     * Id of the first pointer, captured on down and used to find its index during later moves.
     */
    private int activePointerId = -1;
    private ViewPager viewPager;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationHelper.getTouchSlop(vc);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 禁止ViewPager拦截事件
        if (viewPager != null) {
            // Asked on every intercept call, so the ViewPager does not take over a gesture that
            // starts on this list.
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                currentTime = System.currentTimeMillis();
                interrupted = false;
                downX = event.getX();
                downY = event.getY();
                activePointerId = MotionEventHelper.getPointerId(event, 0);

                break;

            case MotionEvent.ACTION_MOVE:
                try {
                    // Looked up by id because the pointer's index can change while other fingers
                    // are down.
                    int pointerIndex = MotionEventHelper.findPointerIndex(event, activePointerId);
                    float xDiff = Math.abs(MotionEventHelper.getX(event, pointerIndex) - downX);
                    float yDiff = Math.abs(MotionEventHelper.getY(event, pointerIndex) - downY);
                    // Example: with touchSlop 8, a move of 12 px across and 5 down claims the
                    // gesture; 12 across and 20 down does not.
                    boolean xMoved = xDiff > touchSlop;
                    boolean xIsDominant = xDiff > yDiff;
                    if (xMoved && xIsDominant) {
                        ViewParent p = getParent();
                        if (p != null)
                            p.requestDisallowInterceptTouchEvent(true);
                    }
                } catch (IllegalArgumentException e) {
                    // If the helper throws IllegalArgumentException for the pointer lookup, the
                    // gesture is treated as lost.
                    interrupted = true;
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                interrupted = true;
                if (putExtra != null) {
                    event.getX();
                }

                final long ct = System.currentTimeMillis();
                // A release within 500 ms of the down returns early without setting
                // releaseDuration; a longer press sets it to 1000 before relayout.
                if (ct - currentTime < 500) {
                    currentTime = System.currentTimeMillis();
                    requestLayout();
                    return true;

                }
                releaseDuration = 1000;

                requestLayout();
                break;
            case MotionEvent.ACTION_CANCEL:
                interrupted = true;
                requestLayout();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public synchronized boolean dispatchTouchEvent(MotionEvent ev) {

        boolean hit = false;
        // The result is true if either the normal dispatch or the gesture detector handled the
        // event, and the detector sees the event even when a child consumed it.
        hit |= super.dispatchTouchEvent(ev);
        // 手势检测器同样接收所有分发的事件
        hit |= gestureDetector.onTouchEvent(ev);

        return hit;
    }

    @Override
    protected final boolean isTouchIntercepted() {
        return interrupted;
    }

    @Override
    protected final boolean allowsHorizontalScroll() {
        return true;
    }

    @Override
    protected final boolean allowsVerticalScroll() {
        return true;
    }

    @Override
    protected final boolean allowsFling() {
        return true;
    }
}
