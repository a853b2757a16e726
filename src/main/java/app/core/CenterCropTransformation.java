/*
 * Glide bitmap transformation that scales and crops the source to fill the requested width and
 * height by delegating to TransformationUtils.centerCrop. Instances carry no state, so every
 * instance is equal to every other, and all of them write the same fixed identifier into the disk
 * cache key.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    /**
     * Encoded once with the base class CHARSET; the same string also backs hashCode, which keeps
     * equals, hashCode and the cache key in step.
     */
    private static final byte[] CENTER_CROP_ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        return "com.bumptech.glide.load.resource.bitmap.CenterCrop".hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CENTER_CROP_ID_BYTES);
    }
}
