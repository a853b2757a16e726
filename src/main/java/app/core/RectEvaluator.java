/*
 * Interpolates between two Rects edge by edge for property animations, optionally writing every
 * result into one shared Rect instead of allocating per frame.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {

    /**
     * Optional shared output; when set, evaluate writes into it and returns it.
     */
    private Rect mRect;

    /**
     * 构造方法
     */
    public RectEvaluator() {

    }

    /**
     * 含参构造方法
     *
     * @param mRect Rect对象
     */
    public RectEvaluator(Rect mRect) {
        this.mRect = mRect;
    }

    /**
     * 重写TypeEvaluator的evaluate方法
     *
     * @param fraction   传入的float值
     * @param startValue 开始矩形
     * @param endValue   结束矩形
     * @return 矩形对象
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Each edge moves linearly and the int cast truncates toward zero: left 0 to 100 at
        // fraction 0.25 gives 25, left 0 to -10 gives -2. cw and ch hold the right and bottom
        // edges.
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;
        //首先根据传入的值计算出一个矩形
        int cx = startRect.left + (int) (fraction * (endRect.left - startRect.left));
        int cy = startRect.top + (int) (fraction * (endRect.top - startRect.top));
        int cw = startRect.right + (int) (fraction * (endRect.right - startRect.right));
        int ch = startRect.bottom + (int) (fraction * (endRect.bottom - startRect.bottom));
        //有传入的矩形时复用并返回它，否则新建一个
        if (null == mRect) {
            return new Rect(cx, cy, cw, ch);
        }
        // With a shared Rect every call returns the same object, so a caller keeping an earlier
        // result sees it overwritten by the next frame.
        mRect.set(cx, cy, cw, ch);
        return mRect;
    }
}
