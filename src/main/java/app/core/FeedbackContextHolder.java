/*
 * A plain mutable holder for one Context, set either through the constructor or directly through
 * the public field.
 */
package app.core;

import android.content.Context;

public final class FeedbackContextHolder {
    public Context context;

    public FeedbackContextHolder() { }
    public FeedbackContextHolder(Context context) {
        this.context = context;
    }
}
