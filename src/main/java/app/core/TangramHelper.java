package app.core;

import android.content.Context;

/**
 * The context Tangram's image setter loads with, set before TangramBuilder.init.
 */
public final class TangramHelper {
    public static Context context;

    private TangramHelper() {
    }
}
