package app.core;

import android.util.Base64;

/**
 * Bytes as text and back (Base64, one line).
 */
public final class ByteStringCodec {
    private ByteStringCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
