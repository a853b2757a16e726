package app.core;

import android.content.Context;

public final class ContextHolder4 {
    /**
     * Public and mutable, so the held context can be swapped after construction.
     */
    public Context context;

    public ContextHolder4(Context context) {
        this.context = context;
    }
}
