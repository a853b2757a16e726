/*
 * A Glide encoder that copies an InputStream into a file using a 65536-byte buffer borrowed from
 * Glide's ArrayPool. encode reports true only when the whole stream was written and the file
 * stream closed without an IOException.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamFileEncoder implements Encoder {
    private final ArrayPool arrayPool;

    public StreamFileEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        // The data must be an InputStream, or the cast throws ClassCastException.
        return writeStream((InputStream) data, file);
    }

    private boolean writeStream(InputStream inputStream, File file) {
        byte[] buffer = this.arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // The stream is closed inside the try, so a failing close counts as failure. The
            // second close in finally only matters when an earlier step threw.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool even when copying fails. The input stream is left
            // open; only the file stream is closed here.
            this.arrayPool.put(buffer);
        }
        return success;
    }
}
