package app.core;

import android.content.Context;

/**
 * Holds the context the device-care page reads its texts from.
 */
public final class CareHelper {
    public Context context;

    public CareHelper(Context context) {
        this.context = context;
    }
}
