package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 横版内容组件
 *
 */
public class ContentHView extends BaseContent {

    /**
     * 构造方法
     *
     * @param context 上线文
     * @param attrs 属性值
     * @param defStyleAttr 属性值
     */
    public ContentHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造方法
     *
     * @param context 上线文
     * @param attrs 属性值
     */
    public ContentHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context 上线文
     */
    public ContentHView(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        // Inflating with this as root attaches the layout directly under this view.
        inflate(getContext(), com.jallevio.uikit.R.layout.content_h_view_layout, this);
    }

    /**
     * 作者信息过长时截断，最多显示12个字
     * @param authorText 文章作者信息
     */
    @Override
    protected final void setAuthorText(String authorText) {
        // The text is set here only when it is longer than 12 chars; shorter or empty text is not
        // written by this method. A 15-char name shows its first 12 chars plus "...". Length and
        // substring count UTF-16 units.
        if (!TextUtils.isEmpty(authorText) && authorText.length() > 12) {
            authorText = authorText.substring(0, 12) + "...";
            sourceText.setText(authorText);
        }
    }

}
