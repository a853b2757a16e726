package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.RestrictTo;

/**
 * 对于ImageView的色彩、式样设置.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface TintableImage {
    /**
     * 返回图片着色列表。
     *
     * @return the support tint list
     */
    ColorStateList getSupportImageTintList();

    /**
     * 返回图片着色的PorterDuff模式。
     *
     * @return the support tint mode
     */
    PorterDuff.Mode getSupportImageTintMode();

    /**
     * 给ImageView着色.
     *
     * @param tint 颜色
     */
    void setSupportImageTintList(ColorStateList tint);

    /**
     * 设置图片着色模式。
     *
     * @param tintMode 着色模式
     */
    void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
