/*
 * Holds icon tint settings: a color list, a blend mode and two boolean flags.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintConfig {
    /**
     * 着色图标的配色方案
     */
    public ColorStateList tintList;

    /**
     * 着色相对于绘制内容的混合模式
     */
    public PorterDuff.Mode tintMode;

    public boolean autoMirror;

    public boolean useTint;
}
