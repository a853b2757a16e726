/*
 * A ViewPager whose swiping can be switched off at runtime. When setNoScroll(true) is in effect,
 * both touch entry points return false before any other work, so the pager neither intercepts nor
 * consumes gestures. Otherwise each event is logged and passed to the stock ViewPager handling.
 * Programmatic page changes through the one-argument setter always jump without animation.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.core.LogMaker;

public class JallevioViewPager extends ViewPager {

    private Scroller scroller;

    private float lastTouchX;

    /**
     * Defaults to false, so paging works until setNoScroll(true) is called.
     */
    private boolean noScroll;

    private int currentIndex;

    public JallevioViewPager( Context context) {
        super(context);
        scroller = new Scroller(context);
        currentIndex = 0;
    }

    public JallevioViewPager( Context context,  AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        currentIndex = 0;
    }

    public void setNoScroll( boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean onTouchEvent( MotionEvent ev) {
        if (noScroll) {
            // Returning false on ACTION_DOWN means this view does not take the gesture, so later
            // events of that gesture are not delivered here.
            return false;
        }

        final int action = ev.getAction();
        final float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogMaker.getInstance().logDebug("JallevioViewPager","[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                LogMaker.getInstance().logDebug("JallevioViewPager","[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                LogMaker.getInstance().logDebug("JallevioViewPager","Item = " + getCurrentItem() + " count = " + getChildCount());

                break;
        }
        LogMaker.getInstance().logDebug("JallevioViewPager","[JallevioViewPager->]onTouchEvent--end");
        return super.onTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent( MotionEvent ev) {
        if (noScroll) {
            // Never intercepting leaves every touch with the child pages.
            return false;
        }

        final int action = ev.getAction();
        final float x = ev.getX();

        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = x;
        }

        return super.onInterceptTouchEvent(ev);

    }


    /**
     * Forces smoothScroll off, so setCurrentItem(3) from page 0 shows page 3 directly instead of
     * sliding past pages 1 and 2.
     */
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

}
