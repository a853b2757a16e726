/*
 * Contract for a decoder that yields animated image frames one at a time, with frame and loop
 * counts and a bitmap config.
 */
package app.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface ImageDecoder {

    /**
     * Provides obtain and release pairs for byte arrays, int arrays and bitmaps.
     */
    interface FrameBufferProvider {

        byte[] obtainByteArray(int length);

        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        int[] obtainIntArray(int length);

        void releaseByteArray(byte[] bytes);

        void releaseBitmap(Bitmap bitmap);

        void releaseIntArray(int[] ints);
    }

    int getCurrentFrameIndex();

    ByteBuffer getBuffer();

    Bitmap getNextFrame();

    int getHeight();

    int getLoopCount();

    int getFrameCount();

    void advance();

    void reset();

    void recycle();

    void setConfig(Bitmap.Config config);
}
