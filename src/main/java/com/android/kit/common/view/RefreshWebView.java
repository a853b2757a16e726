/*
 * Web view type with no behaviour of its own. Its three constructors only pass through to
 * BaseSafeWebView, so layouts can inflate it with or without attributes and a style.
 */
package com.android.kit.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlavik.framework.base.BaseSafeWebView;

/**
 * The web view of BaseWebViewActivity, inside its pull-to-refresh layout.
 */
public class RefreshWebView extends BaseSafeWebView {

    public RefreshWebView(Context context) {
        super(context);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
