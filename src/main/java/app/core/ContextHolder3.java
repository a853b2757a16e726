package app.core;

import android.content.Context;

/**
 * The context field is public and mutable, and stays null when the no-argument constructor is
 * used.
 */
public final class ContextHolder3 {
    public Context context;

    public ContextHolder3() { }
    public ContextHolder3(Context context) {
        this.context = context;
    }
}
