/*
 * A NestedScrollView that reports its vertical scroll offset to an OnScrollTouchListener. It
 * reports on every touch event it receives. After the finger lifts, it keeps reporting so that
 * movement which continues after release, such as a fling, is still seen. A 40 ms delayed message
 * drives a polling loop: each poll reports the current offset and schedules another poll only
 * while the offset differs from the previous poll. lastScrollY is the state shared between polls.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import util.DelayHandler;

public class SlideMonitorScrollView extends NestedScrollView {
    /**
     * Runs the post-release polling loop; each constructor builds it with the same callback, so
     * any change to the polling must be made in all three.
     */
    private DelayHandler scrollHandler;
    private ScrollListener scrollListener;
    private OnScrollTouchListener scrollTouchListener;
    /**
     * Last offset seen by a poll; starts at 0 and persists across gestures, so a poll taken while
     * the view still sits at the previous loop's final offset stops at once.
     */
    private int lastScrollY;
    public SlideMonitorScrollView(Context context) {
        super(context);
        scrollHandler = new DelayHandler(context, new DelayHandler.Callback() {
            @Override
            public void handleMessage( Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (scrollTouchListener != null) {
                    scrollTouchListener.onScroll(scrollY);
                }
                // The loop ends after two consecutive polls see the same offset: with polls at
                // 300, 340, 360, 360, the listener hears all four values and no poll follows the
                // second 360.
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }
            }
        });
    }

    public SlideMonitorScrollView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new DelayHandler(context, new DelayHandler.Callback() {
            @Override
            public void handleMessage( Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (scrollTouchListener != null) {
                    scrollTouchListener.onScroll(scrollY);
                }
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }
            }
        });
    }

    public SlideMonitorScrollView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollHandler = new DelayHandler(context, new DelayHandler.Callback() {
            @Override
            public void handleMessage( Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (scrollTouchListener != null) {
                    scrollTouchListener.onScroll(scrollY);
                }
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }
            }
        });
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reported before super handles the event, so the value is the offset from before this
        // event's own scrolling.
        if (scrollTouchListener != null) {
            scrollTouchListener.onScroll(this.getScrollY());
        }
        // Only ACTION_UP starts polling; during the drag, offsets come from the per-event report
        // above.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //手指离开后启动40ms后执行
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Receives raw scrollY values in pixels, and may receive the same value more than once.
     */
    public interface OnScrollTouchListener {
        public void onScroll(int scrollY);
    }
    public void setOnScrollListener( ScrollListener listener) {
        this.scrollListener = listener;
    }
    public void setOnScrollTouchListener( OnScrollTouchListener listener) {
        this.scrollTouchListener = listener;
    }
    public interface ScrollListener {

    }
}
