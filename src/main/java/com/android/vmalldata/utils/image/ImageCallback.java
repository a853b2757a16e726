package com.android.vmalldata.utils.image;

import android.graphics.Bitmap;

/**
 * Hears the bitmap of an image loaded in full quality.
 */
public interface ImageCallback {
    void onPostResult(Bitmap imageBitmap);
}
