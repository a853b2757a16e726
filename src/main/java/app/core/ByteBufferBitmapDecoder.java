/*
 * Decodes a ByteBuffer into a Bitmap resource by wrapping it as an InputStream and passing that,
 * with the target size, to a StreamDownsampler using its default callbacks.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    private final StreamDownsampler decoder;

    public ByteBufferBitmapDecoder(StreamDownsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(ByteBuffer source, Options options) throws IOException {
        // Accepts every buffer, so format problems surface only in decode.
        return true;
    }

    @Override
    public final Resource<Bitmap> decode(ByteBuffer source, int width, int height, Options options)
            throws IOException {
        InputStream byteBufferInputStream = ByteBufferStreams.toStream(source);
        return this.decoder.decode(byteBufferInputStream, width, height, options, StreamDownsampler.DEFAULT_CALLBACKS);
    }
}
