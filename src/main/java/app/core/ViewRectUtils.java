/*
 * Computes a view's bounds in the coordinate space of one of its ancestors. It starts from the
 * view's local rectangle and builds one matrix from every view on the path down from the ancestor:
 * position, the parents' scroll and any view transform. It maps the rectangle through that matrix
 * and rounds the result to ints. The Matrix and RectF are reused per thread through ThreadLocals.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ViewRectUtils {

    private static final ThreadLocal<Matrix> MATRIX_HOLDER = new ThreadLocal<>();

    private static final ThreadLocal<RectF> RECT_F_HOLDER = new ThreadLocal<>();

    /** Fills rect with the bounds of view expressed in the coordinates of viewGroup. */
    public static void computeRectInAncestor(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        // The reused matrix is reset, because the recursion only pre-multiplies onto it. The RectF
        // needs no reset, since set overwrites it.
        Matrix matrix = MATRIX_HOLDER.get();
        if (matrix == null) {
            matrix = new Matrix();
            MATRIX_HOLDER.set(matrix);
        } else {
            matrix.reset();
        }
        applyAncestorTransforms(viewGroup, view, matrix);
        RectF rectF = RECT_F_HOLDER.get();
        if (rectF == null) {
            rectF = new RectF();
            RECT_F_HOLDER.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds positive coordinates to nearest, so 10.6 becomes
        // 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    // Accumulates position, scroll and transform of every view between view and viewParent.
    private static void applyAncestorTransforms(ViewParent viewParent, View view, Matrix matrix) {
        // The recursion goes up first and stops at the ancestor or at a parent that is not a View.
        // On the way back it pre-multiplies each level, so outer transforms end up on the left.
        // The ancestor's own scroll is never subtracted. Example: a child at (20,30) in parent P
        // with scrollY 10, and P at (5,0) in the ancestor, maps its origin to (25,20).
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View parentView = (View) parent;
            applyAncestorTransforms(viewParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
