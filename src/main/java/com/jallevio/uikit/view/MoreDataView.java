/*
 * Shows a loading footer. Each of the three constructors inflates prd_more_progress into this
 * frame, and the Tangram lifecycle callbacks here are empty. The view therefore shows the same
 * layout whatever cell it is bound to, and binding changes nothing.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;

public class MoreDataView extends FrameLayout implements ITangramViewLifeCycle {
    public MoreDataView(Context context) {
        super(context);
        inflate(getContext(), R.layout.prd_more_progress, this);
    }

    public MoreDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.prd_more_progress, this);
    }

    public MoreDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.prd_more_progress, this);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
