package app.core;

import android.content.Context;

/**
 * Holds the context a comment-reward request is made with.
 */
public final class CommentRewardContextHolder {
    public Context context;

    public CommentRewardContextHolder(Context context) {
        this.context = context;
    }
}
