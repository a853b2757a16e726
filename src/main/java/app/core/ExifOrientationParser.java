/*
 * Implements Glide's ImageHeaderParser so that it reads only the EXIF orientation, using the
 * platform ExifInterface. Both getType overloads return UNKNOWN for every input. The ByteBuffer
 * overload wraps the buffer as a stream and passes it to the stream overload.
 */
package app.core;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 获取图片旋转角度
 */
public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public ImageType getType(InputStream input) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream input, ArrayPool byteArrayPool) throws IOException {
        int orientation = new ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                                   ExifInterface.ORIENTATION_NORMAL);
        // A missing tag falls back to ORIENTATION_NORMAL (1). An explicit ORIENTATION_UNDEFINED
        // (0) becomes -1, Glide's value for an unknown orientation.
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? -1 : orientation;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
