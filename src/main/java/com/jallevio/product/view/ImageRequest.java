package com.jallevio.product.view;

import android.graphics.Bitmap;

import com.android.vmalldata.utils.image.ImageCallback;
import com.android.vmalldata.utils.image.ImageUtils;

/**
 * One full-quality image load of the image viewer. Once released, a load that finishes late is
 * dropped.
 */
final class ImageRequest {
    private ImageCallback callback;

    ImageRequest(String url, ImageCallback callback) {
        this.callback = callback;
        ImageUtils.getBitmapHighQualityy(url, new ImageCallback() {
            @Override
            public void onPostResult(Bitmap imageBitmap) {
                ImageCallback target = ImageRequest.this.callback;
                if (target != null) {
                    target.onPostResult(imageBitmap);
                }
            }
        });
    }

    void release() {
        callback = null;
    }
}
