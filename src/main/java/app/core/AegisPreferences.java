/*
 * Keeps one lazily created SharedPreferences file, "aegis", and reads and writes long values in
 * it. The first call's context decides where the file lives, because the instance is then cached
 * in a static field and later contexts are ignored.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class AegisPreferences {
    private static SharedPreferences preferences;

    private static synchronized SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences;
        synchronized (AegisPreferences.class) {
            if (preferences == null) {
                // From API 24 the file sits in device-protected storage, which the platform makes
                // readable before the user first unlocks the device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
                } else {
                    preferences = context.getApplicationContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
                }
            }
            sharedPreferences = preferences;
        }
        return sharedPreferences;
    }

    public static void putLong2(String key, long value, Context context) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong2(String key, Context context) {
        // A missing key reads as 0.
        return getPreferences(context).getLong(key, 0);
    }
}
