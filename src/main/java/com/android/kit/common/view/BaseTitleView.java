/*
 * Abstract RelativeLayout base for title bars: each constructor calls the subclass's initViews
 * right after the RelativeLayout constructor, and the view acts as a click listener whose onClick
 * does nothing unless overridden.
 */
package com.android.kit.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseTitleView extends RelativeLayout implements View.OnClickListener {
    protected Context context;

    public BaseTitleView(Context context) {
        super(context);
        this.initViews(context, null);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context, attrs);
    }

    /**
     * Runs before subclass constructor bodies and field initializers; receives null attrs from the
     * one-argument constructor.
     */
    protected abstract void initViews(Context context, AttributeSet attrs);

    @Override
    public void onClick(View v) {

    }
}
