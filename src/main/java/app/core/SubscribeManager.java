package app.core;

import android.content.Context;

/**
 * Holds the context the e-mail subscription requests run with.
 */
public final class SubscribeManager {
    public final Context context;

    public SubscribeManager(Context context) {
        this.context = context;
    }
}
