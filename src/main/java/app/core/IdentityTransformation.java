/*
 * Provides a Glide Transformation that hands every resource back unchanged and adds nothing to the
 * disk cache key.
 */
package app.core;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every T, since it holds no state tied to the type.
     */
    private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation) INSTANCE;
    }

    private IdentityTransformation() {
    }

    /**
     * The same resource is returned, so width and height are ignored.
     */
    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}
