/*
 * Tracks scrolling in a NestedScrollView and checks, a short moment after the user lifts their
 * finger or during an untouched scroll, whether the offset has stopped changing. Touch events set
 * isTouching and record the offset. Each of these points removes any pending check and schedules a
 * new one after 5 ms. The handler then compares the recorded offset with the current one and tests
 * whether the view is at the bottom of its content.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * MineScrollView 个人中心滑动ScrollView
 *
 */
public class MineScrollView extends NestedScrollView {

    private static final String TAG = MineScrollView.class.getSimpleName();
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; it chooses the branch
     * taken in onScrollChanged.
     */
    private boolean isTouching = false;
    /**
     * Offset recorded when a check is scheduled; equality with getScrollY in the handler means no
     * scrolling happened during the delay.
     */
    private int lastScrollY = 0;
    private ScrollListener scrollListener;
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MineScrollView.this.lastScrollY == MineScrollView.this.getScrollY()) {
                // 监听接口没有回调方法，滚动停止与滚动到底部时不做通知
                if (MineScrollView.this.scrollListener != null) {
                }
                // Bottom test: for example, a scroll range of 2000, height 800 and scrollY 1200
                // gives 2000 >= 2000.
                if (MineScrollView.this.getScrollY() + MineScrollView.this.getHeight() >= MineScrollView.this
                        .computeVerticalScrollRange()) {
                }
            }
        }
    };

    public MineScrollView(Context context) {
        super(context);
    }

    public MineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true; //手指触摸屏幕时
                break;

            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;//触摸事件结束时
                lastScrollY = getScrollY();//将当前的位置参数复制给lastY，用于与后面的currentY比较，以判断滚动动作是否结束
                scrollHandler.removeMessages(0);//移除所有的message.what=0的消息,滚动事件嘛,当然是移去上一次发出的事件,只监听当前的状况
                scrollHandler.sendEmptyMessageDelayed(0, 5);//发送一个空的message，延迟结束就又跳到上面的handler中处理了
                break;

            // Cancel is treated like a release, so an interrupted gesture still schedules the stop
            // check.
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                lastScrollY = getScrollY();
                scrollHandler.removeMessages(0);
                scrollHandler.sendEmptyMessageDelayed(0, 5);
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }

        if (isTouching) {
            if (t != oldt) {
                return;
            }
        } else {
            if (t == oldt) {
                return;
            }
            lastScrollY = t;//保存t到lastY
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 5);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public interface ScrollListener {
    }
}
