/*
 * Glide decoder for GIF input streams. handles accepts a stream only if animation is not disabled
 * and the header parsers detect a GIF. decode then reads the whole stream into a byte array, wraps
 * it in a ByteBuffer, and hands it to the wrapped ByteBuffer decoder with the same size and
 * options.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A {@link ResourceDecoder} that reads {@link InputStream InputStreams} into memory and passes them
 * to a wrapped {@link ByteBuffer} GIF decoder.
 */
public final class StreamGifDecoder implements ResourceDecoder {
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder<ByteBuffer, GifDrawable2> gifDecoder;
    private final ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable2> wrapped, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        gifDecoder = wrapped;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        Option option = GifOptions.DISABLE_ANIMATION;
        // Reads the option straight from the options map and falls back to its default, false, so
        // GIFs are accepted unless DISABLE_ANIMATION is set to true.
        return !((Boolean) (options.values.containsKey(option) ? options.values.get(option) : option.defaultValue))
                && ImageHeaderParserUtils.getType(parsers, stream, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream in = (InputStream) source;
        byte[] data = readStream(in);
        // A read failure yields a null resource instead of an exception.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    /**
     * Reads and returns the contents of the stream, or null if an error occurs.
     */
    private static byte[] readStream(InputStream is) {
        // Reads in chunks of up to 16384 bytes; for example, a 40000-byte stream might arrive as
        // 16384, 16384 and 7232 bytes, then read returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
