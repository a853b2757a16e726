package app.core;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Returns every resource unchanged and adds nothing to the disk cache key.
 */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    private static final ResourceTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public static <T> IdentityTransformation<T> getInstance() {
        // A single instance serves every T, since T is never touched.
        return (IdentityTransformation) INSTANCE;
    }

    private IdentityTransformation() {
    }

    @Override
    public ImageResource<T> transform(Context context, ImageResource<T> resource, int width, int height) {
        return resource;
    }
}
