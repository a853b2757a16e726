/*
 * Single-use latch released by run, or by accept after it stores the received Throwable in error;
 * waiters then read error.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class ErrorAwaiter extends CountDownLatch implements ThrowingConsumer, ThrowingRunnable {
    public Throwable error;

    // ThrowingConsumer
    @Override
    public final void accept(Object obj) throws Exception {
        this.error = (Throwable) obj;
        super.countDown();
    }

    public ErrorAwaiter() {
        // Count of one, so the first accept or run releases every waiter.
        super(1);
    }

    // ThrowingRunnable
    @Override
    public final void run() {
        super.countDown();
    }
}
