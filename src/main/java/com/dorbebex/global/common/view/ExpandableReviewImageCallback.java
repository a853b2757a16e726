/*
 * Sizes the image view of one review thumbnail once its drawable has loaded, so that the four
 * thumbnails fill one row of the review layout. The square side is computed on the first success
 * and stored on the ExpandableReviewLayout, so later callbacks for the same layout reuse it
 * instead of recomputing it.
 */
package com.dorbebex.global.common.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.vmalldata.utils.UIUtils;

import org.xutils.common.Callback;

public final class ExpandableReviewImageCallback implements Callback.CommonCallback<Drawable> {
    final ExpandableReviewLayout layout;
    final ImageView view;
    final int position;
    public ExpandableReviewImageCallback(ExpandableReviewLayout layout,
        ImageView view,
        int position){
        this.layout = layout;
        this.view = view;
        this.position = position;
    }
    @Override
    public final void onSuccess(Drawable result) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layout.cachedImageSize == 0) {
            // 0 marks the size as not yet computed. The row width is the screen minus 20dp on each
            // side, minus three 10dp gaps, split over four images with integer division. If
            // screenWidth gives 1080 and the dpToPx calls give 120 and 30, the side is (1080 - 120
            // - 90) / 4 = 217.
            layout.cachedImageSize = (UIUtils.screenWidth(layout.context) - UIUtils.dpToPx(layout.context, 20 * 2) - (UIUtils.dpToPx(layout.context, 10) * 3)) / 4;
        }
        lp.width = layout.cachedImageSize;
        lp.height = layout.cachedImageSize;
        // Only images after the first get the 10dp left gap, which gives the three gaps taken out
        // of the width above.
        if (position != 0) {
            lp.leftMargin = UIUtils.dpToPx(layout.context, 10);
        }
        view.setLayoutParams(lp);
    }

    @Override
    public final void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public final void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public final void onFinished() {
    }
}
