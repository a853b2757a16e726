/*
 * Mutable holder for one Android Context, which can be replaced through the public field.
 */
package app.core;

import android.content.Context;

public final class VCodeContextHolder {
    public Context context;

    public VCodeContextHolder(Context context) {
        this.context = context;
    }
}
