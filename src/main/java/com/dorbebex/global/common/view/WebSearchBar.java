/*
 * Inflates a web page top bar holding a title and back, update and close image buttons. All three
 * constructors run the same initView, which inflates into this layout and caches the child views
 * in public fields, so owners set listeners and text on them directly.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;

/**
 * honor club webview top bar
 */
public class WebSearchBar extends RelativeLayout {

    public ImageView closeButton;

    public ImageView backButton;

    public ImageView updateButton;

    /**
     * Context given at construction, stored by initView.
     */
    protected Context context;

    public CustomFontTextView titleView;


    public WebSearchBar(Context context) {
        super(context);
        this.initView(context);
    }

    public WebSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public WebSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        // Inflation has to come first, since the lookups below find the child views only once the
        // layout is attached to this bar.
        inflate(context, R.layout.honor_club_bar, this);
        this.context = context;
        this.titleView = (CustomFontTextView) findViewById(R.id.webtitle);
        this.backButton = (ImageView) findViewById(R.id.backbtn);
        this.updateButton = (ImageView) findViewById(R.id.updatebtn);
        this.closeButton = (ImageView) findViewById(R.id.closebtn);

    }
}
