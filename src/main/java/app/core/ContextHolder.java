/*
 * Plain holder whose public Context field can be reassigned after construction.
 */
package app.core;

import android.content.Context;

/**
 * 持有一个 Context 引用
 */
public final class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
