/*
 * Glide resource decoder that takes a frame source, asks it for its next bitmap, and wraps that
 * bitmap so Glide can return it to the bitmap pool.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/** Decodes {@link android.graphics.Bitmap Bitmaps} from the next frame of an {@link ImageDecoder}. */
public final class BitmapResourceDecoder implements ResourceDecoder {
    private final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object nextFrame, int outWidth, int outHeight, Options options) throws IOException {
        Bitmap bitmap;
        BitmapPool pool = this.bitmapPool;
        bitmap = ((ImageDecoder) nextFrame).getNextFrame();
        // A null frame yields a null resource, which tells Glide that this decoder produced
        // nothing.
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // Accepts every source, so decode's cast to ImageDecoder fails if a source of any other
        // type is routed here.
        return true;
    }
}
