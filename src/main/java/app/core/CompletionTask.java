/*
 * A task that keeps its completion state, exception and result under one shared lock object. It
 * holds completion listeners in a list until the task completes, then delivers them all once and
 * drops the list. Each add method wraps its listener in an adapter bound to the background
 * executor. trySetCancelled is the completion path shown here.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CompletionTask<TResult> extends Task<TResult> {
    /**
     * Volatile so isCanceled can read it without taking the lock.
     */
    private volatile boolean cancelled;
    public boolean completed;
    public Exception exception;
    private List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public TResult result;

    @Override
    public final boolean isComplete() {
        boolean completed;
        synchronized (this.lock) {
            completed = this.completed;
        }
        return completed;
    }

    @Override
    public final boolean isCanceled() {
        return this.cancelled;
    }

    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            // A cancelled task, or one with a stored exception, is complete but not successful.
            successful = this.completed && !this.cancelled && this.exception == null;
        }
        return successful;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // A stored failure is rethrown wrapped in RuntimeException instead of returning the
            // result.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            // Only the first completion wins; a task that is already complete is left unchanged.
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            // Wakes any threads waiting on the lock for completion.
            this.lock.notifyAll();
            // Draining while the lock is held means a concurrent addListener either queued its
            // listener before this point or will see the task as complete.
            drainListeners();
            return true;
        }
    }

    @Override
    public final Task<TResult> addOnFailureListener(FailureListener failureListener) {
        Executor executor = AppExecutors.getBackgroundExecutor();
        return addListener(new CanceledListenerAdapter(executor, failureListener));
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> successListener) {
        Executor executor = AppExecutors.getBackgroundExecutor();
        return addListener(new SuccessListenerDispatcher(executor, successListener));
    }

    @Override
    public final Task<TResult> addOnCompleteListener(TaskCompleteListener<TResult> completeListener) {
        Executor executor = AppExecutors.getBackgroundExecutor();
        return addListener(new SuccessListenerAdapter(executor, completeListener));
    }

    // Queues the listener until completion, or delivers it at once if already complete.
    private Task<TResult> addListener(OnCompleteListener<TResult> listener) {
        boolean complete;
        synchronized (this.lock) {
            // The completion check and the queueing share one lock, so a listener cannot slip in
            // between completion and the drain and be lost. Immediate delivery happens after the
            // lock is released.
            complete = isComplete();
            if (!complete) {
                this.listeners.add(listener);
            }
        }
        if (complete) {
            listener.deliver(this);
        }
        return this;
    }

    public final void drainListeners() {
        synchronized (this.lock) {
            for (OnCompleteListener<TResult> listener : this.listeners) {
                try {
                    listener.deliver(this);
                } catch (RuntimeException e) {
                    // The first listener that throws stops delivery to the rest. Checked
                    // exceptions are wrapped in RuntimeException.
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // Null marks the list as drained; later adds see the task as complete and deliver
            // directly.
            this.listeners = null;
        }
    }
}
