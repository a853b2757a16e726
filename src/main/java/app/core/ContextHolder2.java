/*
 * Holds a Context in a public, mutable field for passing around.
 */
package app.core;

import android.content.Context;

public final class ContextHolder2 {
    public Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
