package app.core;

import android.content.Context;

/**
 * Holds the context the content detail requests run with.
 */
public final class ContentDetailController {
    public final Context context;

    public ContentDetailController(Context context) {
        this.context = context;
    }
}
