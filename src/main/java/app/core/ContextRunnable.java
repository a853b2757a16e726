/*
 * Runnable base that carries a Context and a name; run hands straight off to the subclass's onRun.
 */
package app.core;

import android.content.Context;

public abstract class ContextRunnable<T> implements Runnable {
    public Context context;
    public String name;

    public ContextRunnable(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public abstract void onRun();

    @Override
    public void run() {
        onRun();
    }
}
