/*
 * Runs a Callable on the thread that runs this Runnable, then posts the result to the given
 * Handler so the callback fires on that handler's thread.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Callable;

final class ResultPostRunnable implements Runnable {
    final TimedWorkerThread worker;
    final Callable callable;
    final Handler handler;
    final TimedWorkerThread.ResultCallback callback;

    ResultPostRunnable(TimedWorkerThread worker, Callable callable, Handler handler, TimedWorkerThread.ResultCallback callback) {
        this.worker = worker;
        this.callable = callable;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object value = null;
        try {
            // An exception from the callable is swallowed, so the callback gets null both when
            // call returns null and when it throws.
            value = this.callable.call();
        } catch (Exception e) {

        }
        final Object result = value;
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onResult(result);
            }
        });
    }
}
