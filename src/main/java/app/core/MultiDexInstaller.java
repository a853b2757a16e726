package app.core;

import android.content.Context;

/**
 * Makes the classes of the secondary dex files loadable. The runtimes this app supports (ART,
 * API 21 and later) load every classesN.dex of the APK themselves, so nothing is left to install.
 */
public final class MultiDexInstaller {
    private MultiDexInstaller() {
    }

    public static void install(Context context) {
        // ART has already loaded all dex files of the APK.
    }
}
