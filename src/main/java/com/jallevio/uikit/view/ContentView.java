package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 内容块view
 *
 */
public class ContentView extends BaseContent {

    /**
     * 构造方法，加载布局
     *
     * @param context context(上下文)
     * @param attrs   attrs(参数信息)
     * @param defStyleAttr   defStyleAttr
     */
    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造方法，加载布局
     *
     * @param context context(上下文)
     * @param attrs   attrs(参数信息)
     */
    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法，加载布局
     *
     * @param context context(上下文)
     */
    public ContentView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        // Inflating with this as root attaches the layout directly under this view.
        inflate(getContext(), com.jallevio.uikit.R.layout.content_view_layout, this);
    }

    /**
     * 作者信息过长时截断，最多显示12个字
     * @param authorText 文章作者信息
     */
    @Override
    protected final void setAuthorText(String authorText) {
        // Only text longer than 12 chars reaches sourceText here, cut to 12 plus "...", e.g. 20
        // chars become 15. Shorter or empty text is not written by this method. Counts are in
        // UTF-16 units.
        if (!TextUtils.isEmpty(authorText) && authorText.length() > 12) {
            authorText = authorText.substring(0, 12) + "...";
            sourceText.setText(authorText);
        }
    }

}
