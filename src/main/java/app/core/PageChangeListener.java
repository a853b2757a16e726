/*
 * Drives a ViewPager2 page transformer from scroll events: on each scroll update, every child
 * currently laid out by the given layout manager is passed to the transformer together with its
 * offset from the scroll position. The transformer is assigned through the public field, and
 * scroll events are ignored while it is null.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * 页面变化回调类
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer listener;

    public PageChangeListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.listener == null) {
            return;
        }
        // Each child's offset is its adapter position minus the current position, minus the
        // fractional offset. For example, at position 2 with an offset of 0.25, child 3 gets 0.75
        // and child 2 gets -0.25.
        for (int i = 0; i < this.layoutManager.getChildCount(); i++) {
            View childAt = this.layoutManager.getChildAt(i);
            if (childAt == null) {
                // A null child at an index below the child count is treated as an inconsistent
                // layout state and stops the transform with an exception.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", new Object[]{
                        Integer.valueOf(i), Integer.valueOf(this.layoutManager.getChildCount())}));
            }
            int childPosition = this.layoutManager.getPosition(childAt);
            this.listener.transformPage(childAt, (childPosition - position) - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
