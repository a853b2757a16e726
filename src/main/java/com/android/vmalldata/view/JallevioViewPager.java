/*
 * A view pager whose swiping can be switched off and whose page changes always jump without
 * animation. While noScroll is set, both touch handlers return false, so the pager neither
 * intercepts nor handles drags. Otherwise the touch handlers log touch phases and defer to the
 * superclass.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.core.LogMaker;

public class JallevioViewPager extends RtlViewPager {

    /**
     * False by default, so swiping works until setNoScroll(true).
     */
    private boolean noScroll;

    public JallevioViewPager(Context context) {
        super(context);
    }

    public JallevioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置页面是否可以滑动
     * @param noScroll true:不可以滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed instead of letting the superclass scroll
        // pages.
        if (noScroll){
            return false;
        }else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogMaker.getInstance().logDebug("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogMaker.getInstance().logDebug("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                    break;
                case MotionEvent.ACTION_UP:
                    // getChildCount counts the page views attached now, not the adapter's page
                    // count.
                    LogMaker.getInstance().logDebug("JallevioViewPager", "Item = "+getCurrentItem()+" count = "+ this.getChildCount());
                    break;
                default:
                    break;
            }
            LogMaker.getInstance().logDebug("JallevioViewPager", "[JallevioViewPager->]onTouchEvent--end");
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views inside the page still receive touches.
        if (noScroll){
            return false;
        } else{
            ev.getAction();
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 设置当前页面，没有动画
     * @param item 页面位置
     */
    @Override
    public void setCurrentItem(final int item) {

        // Every call, including one for the page already shown, goes through the non-smooth
        // overload.
        super.setCurrentItem(item, false);
    }
}
