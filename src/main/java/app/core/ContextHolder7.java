/*
 * Holds an Android Context in a public, mutable field set by the constructor.
 */
package app.core;

import android.content.Context;

public final class ContextHolder7 {
    public Context context;

    public ContextHolder7(Context context) {
        this.context = context;
    }
}
