/*
 * Holds an Android Context in a single public, reassignable field.
 */
package app.core;

import android.content.Context;

public final class ContextHolder9 {
    public Context context;

    public ContextHolder9(Context context) {
        this.context = context;
    }
}
