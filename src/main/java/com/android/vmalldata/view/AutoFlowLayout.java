package com.android.vmalldata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A row of tags that wraps onto further lines. With clickTag off the tags only show: touches
 * stop here and reach no tag.
 */
public class AutoFlowLayout extends AutoWrapLinearLayout {
    private boolean clickTag = true;

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickTag(boolean clickTag) {
        this.clickTag = clickTag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !clickTag || super.onInterceptTouchEvent(ev);
    }
}
