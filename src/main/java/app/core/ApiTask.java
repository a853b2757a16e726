package app.core;

import android.content.Context;

/**
 * The name that the request tasks use for BaseMessageTask: a Runnable that does one call to the
 * shop server at url and posts its result.
 */
public abstract class ApiTask<T> extends BaseMessageTask<T> {
    public ApiTask(Context context, String url) {
        super(context, url);
    }
}
