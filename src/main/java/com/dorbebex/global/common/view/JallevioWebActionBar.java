/*
 * Adds a web loading progress bar to the shared action bar. The constructor inflates the progress
 * layout into the parent's stub when one is provided, then looks up the bar and shows it;
 * setProgress hands each value to UIUtils.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.JallevioActionBar;
import com.dorbebex.global.R;

public class JallevioWebActionBar extends JallevioActionBar {
    private ProgressBar progressBar;
    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and a zero
     * default style.
     */
    public JallevioWebActionBar(Context context) {
        this(context, null);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != webLoadProgress) {
            // Inflating the inherited stub with web_load_progress is what puts progress_bar into
            // the hierarchy for the lookup below.
            webLoadProgress.setLayoutResource(R.layout.web_load_progress);
            webLoadProgress.inflate();
        }
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void setProgress(int progress) {
        UIUtils.setProgress(progressBar,progress);
    }
}
