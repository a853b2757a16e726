/*
 * Closes streams and other Closeables without throwing: null is ignored, and an IOException from
 * close is logged rather than rethrown.
 */
package app.core;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class IoUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("SecurityComp10105302: " + "IOUtil", "closeSecure IOException");
            }
        }
    }

    /**
     * An InputStream argument picks this overload at compile time; it behaves the same as the
     * Closeable one.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("SecurityComp10105302: " + "IOUtil", "closeSecure IOException");
            }
        }
    }
}
