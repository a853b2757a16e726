/*
 * Runs a Callable on a caller-chosen Executor and reports its outcome through the Task of a
 * TaskCompletionSource, which gets either the returned value or the thrown exception.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class TaskExecutors {
    public final <TResult> Task<TResult> submit(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        completionSource.setResult(callable.call());
                    } catch (Exception exception) {
                        completionSource.setException(exception);
                    }
                }
            });
        } catch (Exception e) {
            // If the executor refuses the runnable, the task fails at once with that exception.
            completionSource.setException(e);
        }
        return completionSource.task;
    }

    public static final class BlockingCompletionListener<TResult>
            implements FailureListener, OnSuccessListener<TResult> {
        /**
         * Either outcome counts down the one-count latch, so a thread waiting on it wakes after
         * success or failure alike.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }

}
