package app.core;

import android.content.Context;

/**
 * Holds the context a comment-reward request is made with.
 */
public final class ContextHolder5 {
    public Context context;

    public ContextHolder5(Context context) {
        this.context = context;
    }
}
