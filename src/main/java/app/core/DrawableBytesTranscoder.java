package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {

    private final BitmapPool bitmapPool;
    private final Transcoder<Bitmap, byte[]> bitmapEncoder;
    private final Transcoder<GifDrawable2, byte[]> gifEncoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, Transcoder<Bitmap, byte[]> bitmapEncoder,
                                   Transcoder<GifDrawable2, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toEncode, Options options) {
        Drawable drawable = toEncode.get();
        // A bitmap drawable's bitmap is wrapped in a pooled resource. A null bitmap reaches the
        // encoder as a null resource.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmapEncoder.transcode(
                    bitmap != null ? new BitmapResource(bitmap, bitmapPool) : null, options);
        }
        if (drawable instanceof GifDrawable2) {
            // The instanceof check on the drawable is what makes this cast hold.
            return gifEncoder.transcode((Resource<GifDrawable2>) (Resource<?>) toEncode, options);
        }
        // Any other drawable type yields null rather than bytes.
        return null;
    }

}
