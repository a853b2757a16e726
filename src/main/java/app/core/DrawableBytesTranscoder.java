/*
 * Converts a drawable resource into bytes by dispatching on its runtime type. Bitmap drawables are
 * wrapped in a pooled bitmap resource and passed to the bitmap encoder, GIF drawables go to the
 * GIF encoder as the same resource, and any other drawable yields null.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    /**
     * Handed to each BitmapResource this class creates, so the bitmap can go back to the pool when
     * that resource is recycled.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toEncode, Options options) {
        Drawable drawable = toEncode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A BitmapDrawable with no bitmap sends a null resource to the bitmap encoder.
            return bitmapEncoder.transcode(
                    bitmap != null ? new BitmapResource(bitmap, bitmapPool) : null, options);
        }
        if (drawable instanceof GifDrawable) {
            // The double cast passes the same resource object on. The instanceof check above is
            // what makes the narrowing hold.
            return gifEncoder.transcode((Resource<GifDrawable>) (Resource<?>) toEncode, options);
        }
        return null;
    }

}
