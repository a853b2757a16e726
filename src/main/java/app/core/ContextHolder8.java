/*
 * Holds one Context in a public mutable field set by the constructor.
 */
package app.core;

import android.content.Context;

public final class ContextHolder8 {
    public Context context;

    public ContextHolder8(Context context) {
        this.context = context;
    }
}
