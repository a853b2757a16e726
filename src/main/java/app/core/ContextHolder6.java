/*
 * Holds one Android Context in a public, mutable field for callers to read.
 */
package app.core;

import android.content.Context;

public final class ContextHolder6 {
    public Context context;

    public ContextHolder6(Context context) {
        this.context = context;
    }
}
