package app.core;

import android.content.Context;

/**
 * Holds the context the return list's page requests are made with.
 */
public final class RmaListManager {
    public final Context context;

    public RmaListManager(Context context) {
        this.context = context;
    }
}
