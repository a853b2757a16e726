/*
 * Reports the vertical scroll offset of a NestedScrollView to a ScrollPositionListener. It reports
 * once on every touch event, and after the finger lifts it sends a chain of delayed handler
 * messages that keep reading getScrollY until the offset settles, which also covers any fling
 * after release. The touch path and the polling callback share lastScrollY, which holds the offset
 * read by the last poll. All three constructors install the same polling callback, so every
 * creation path behaves the same way.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.core.AutoScrollHandler;

public class SlideMonitorScrollView extends NestedScrollView {
    private ScrollListener scrollListener;
    private ScrollPositionListener scrollPositionListener;
    /**
     * Offset read by the previous poll. It starts at 0 and carries over between gestures, so if
     * the view is back at that offset, the first poll after a lift reports once and stops.
     * Example: polls reading 620, 700 and 700 report all three values and stop on the third.
     */
    private int lastScrollY;
    private AutoScrollHandler scrollHandler;

    /**
     * 从code创建控件
     **/
    public SlideMonitorScrollView(Context context) {
        super(context);
        // Runs for each message the handler delivers, reading the live offset from the view rather
        // than anything carried in msg.
        scrollHandler = new AutoScrollHandler(context, new AutoScrollHandler.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (null != scrollPositionListener) {

                    scrollPositionListener.onScrolled(scrollY);

                }
                // Each poll reports the position and reposts itself 40 ms later while scrollY
                // differs from the previous poll. Polling stops once two polls in a row read the
                // same value, which means scrolling has settled.
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }

            }
        });
    }

    /**
     * 能够从layout里面初始化
     **/
    public SlideMonitorScrollView(Context context, AttributeSet ats) {
        super(context, ats);
        scrollHandler = new AutoScrollHandler(context, new AutoScrollHandler.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (null != scrollPositionListener) {
                    scrollPositionListener.onScrolled(scrollY);
                }
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }

            }
        });
    }

    /**
     * Style初始化控件
     **/
    public SlideMonitorScrollView(Context context, AttributeSet ats, int i) {
        super(context, ats, i);
        scrollHandler = new AutoScrollHandler(context, new AutoScrollHandler.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                int scrollY = SlideMonitorScrollView.this.getScrollY();
                if (null != scrollPositionListener) {

                    scrollPositionListener.onScrolled(scrollY);

                }
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                }

            }
        });
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each touch event, moves included, reports the offset before super.onTouchEvent applies
        // that event's scroll, so the value reported trails the motion by one event.
        if (null != scrollPositionListener) {
            scrollPositionListener.onScrolled(getScrollY());
        }

        // Only ACTION_UP starts polling; a gesture that ends any other way gets no follow-up chain
        // of reports.
        if (ev.getAction() == MotionEvent.ACTION_UP) {

            // The first poll runs 40 ms after the finger lifts. Later polls follow 40 ms apart
            // until the position stops changing.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);

        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * This sets the position listener, the one called from both touches and polls; passing null
     * turns reporting off.
     */
    public void setOnScrollTouchListener(ScrollPositionListener scrollPositionListener) {
        this.scrollPositionListener = scrollPositionListener;
    }

    /**
     * 屏幕监听
     **/
    public interface ScrollListener {

    }

    /**
     * 屏幕Y坐标位置
     **/
    public interface ScrollPositionListener {
        /**
         * npos is the raw getScrollY value in pixels.
         */
        void onScrolled(int npos);
    }

}
