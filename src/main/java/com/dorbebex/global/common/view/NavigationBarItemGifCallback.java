/*
 * Handles the decoded GIF for one look of a NavigationBarItem and shows it in that look's
 * ImageView. A matrix scales it to the tab width and to a height limit chosen from the item's
 * state. It marks the look loaded, resizes the item, and makes the view visible only if the look
 * still matches the item's selected state, hiding the default icon. On error it hides the view and
 * restores the default look.
 */
package com.dorbebex.global.common.view;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.LogMaker;

import org.xutils.common.Callback;
import org.xutils.image.GifDrawable;

final class NavigationBarItemGifCallback implements Callback.CommonCallback<Drawable> {
    private static final String TAG = "NavigationBarItem";
    final ImageView           imageView;
    final boolean             selected;
    final NavigationBarItem item;

    NavigationBarItemGifCallback(NavigationBarItem item, ImageView view, boolean selected) {
        this.item = item;
        this.imageView = view;
        this.selected = selected;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            imageView.setTag(drawable);
            if (imageView.getTag() instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                int actualWidth = item.itemWidth;
                int actualHeight = 0;
                // State 2 (a GIF URL) uses the taller heightLimit2; any other state, such as a GIF
                // link in a static URL field, uses heightLimit1.
                if (item.state != 2) {
                    actualHeight = item.heightLimit1;
                } else {
                    actualHeight = item.heightLimit2;
                }
                if (actualWidth > 0 && actualHeight > 0) {
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    // drawable默认大小，拉伸或压缩后应该达到的大小
                    float scaleWidth = actualWidth;
                    float scaleHeight = actualHeight;
                    // 计算宽高缩放率
                    float postScale = scaleWidth
                            / (float) gifDrawable.getIntrinsicWidth();
                    LogMaker.getInstance().logDebug(TAG, "postScale:    " + postScale
                            + "gifWidth:  " + (float) gifDrawable.getIntrinsicWidth()
                            + "viewWidth:    " + actualWidth + " viewHeight "
                            + actualHeight);
                    // 缩放图片动作
                    Matrix matrix = new Matrix();
                    // Width and height scale on their own, so the GIF is stretched to itemWidth x
                    // limit around the top-left corner; a 90x60 GIF into 270x180 gets factors 3.0
                    // and 3.0.
                    matrix.postScale(postScale,
                            scaleHeight / (float) gifDrawable.getIntrinsicHeight(), 0,
                            0);
                    imageView.setImageMatrix(matrix);
                }
                gifDrawable.start();
                if (selected) {
                    item.selectedLoaded = true;
                } else {
                    item.unselectedLoaded = true;
                }
                // Height 0 makes setItemHeight use the limit for the current state.
                item.setItemHeight(0);
            }
        } else if (drawable != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Loading is asynchronous, so the tab may have been toggled meanwhile; a GIF for the other
        // look stays loaded but invisible.
        if (selected == item.isSelected()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        item.defaultLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogMaker.getInstance().logError(TAG, "loadGif onError e = " + ex);
        imageView.setVisibility(View.GONE);
        item.showDefault();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        LogMaker.getInstance().logError(TAG, "loadGif onCancelled e = " + cex);
    }

    @Override
    public void onFinished() {
        LogMaker.getInstance().logError(TAG, "loadGif onFinished e = ");
    }
}
