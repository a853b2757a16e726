/*
 * A WebView that measures itself to the full height of its content, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.dorbebex.global.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 嵌套父布局时，用于内嵌WebView完全显示。
 *
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }
    
    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    // 重写onMeasure，使webview完全展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets the view take all the height its content needs. The
        // bound is shifted right by two because a measure spec keeps its mode in the top two bits
        // and the size in the rest.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
