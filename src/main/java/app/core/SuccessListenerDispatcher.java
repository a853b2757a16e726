/*
 * Forwards a task's result to a SuccessCallback through the given executor, and only when the task
 * succeeded and was not canceled. The callback runs while holding lock and is skipped if
 * successListener is null by then, so a listener set to null before the runnable runs is never
 * called.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SuccessListenerDispatcher<TResult> implements TaskCompletionCallback<TResult> {
    final Object lock = new Object();
    SuccessCallback<TResult> successListener;
    private Executor executor;

    SuccessListenerDispatcher(Executor executor, SuccessCallback<TResult> listener) {
        this.successListener = listener;
        this.executor = executor;
    }

    @Override
    public final void deliver(final ResultTask<TResult> task) {
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (SuccessListenerDispatcher.this.lock) {
                        if (SuccessListenerDispatcher.this.successListener != null) {
                            SuccessListenerDispatcher.this.successListener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
