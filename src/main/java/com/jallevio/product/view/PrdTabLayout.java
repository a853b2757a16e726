/*
 * A tab layout whose touch handling can be switched off with setCanClick, so taps on tabs are
 * ignored while the flag is false.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

public class PrdTabLayout extends TabLayout {
    private boolean canClick=true;//是否可以点击
    public PrdTabLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }
    public PrdTabLayout(Context context) {
        // Chains to the three-argument constructor with defStyle 0, so no default style attribute
        // is passed.
        this(context, null);
    }
    public PrdTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    //设置点击开关
    public void setCanClick(boolean canClick){
        this.canClick = canClick;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching means neither the tabs nor this view handle the
        // event. Once a gesture's down event is refused, its later events are not delivered here,
        // so re-enabling takes effect at the next touch.
        if(canClick){
            return super.dispatchTouchEvent(ev);
        }else{
            return false;
        }
    }


}
