/*
 * Base observer that serialises delivery to the downstream observer using the inherited wip
 * counter and a queue. The caller that moves wip from 0 to 1 emits directly through accept().
 * Other callers enqueue and increment wip. Whoever finds work left over runs
 * QueueDrainHelper.drainLoop, which reads cancelled, done and error through the Emitter methods.
 * accept() does nothing here and is the hook subclasses override.
 */
package app.core;

public abstract class QueueDrainObserver<T, U, V> extends BasicObserver implements RxObserver<T>, Emitter<U, V> {
    public volatile boolean cancelled;
    protected volatile boolean done;
    protected Throwable error;
    protected final RxObserver<? super V> downstream;
    public final FuseableQueue<U> queue;

    @Override
    public void accept(RxObserver<? super V> observer, U u) {
    }

    /**
     * Emits on the fast path without checking the queue; the caller passes the disposable on to
     * the drain loop.
     */
    protected final void emitOrQueue(U u, Disposable2 disposable) {
        RxObserver<? super V> rxObserver = this.downstream;
        FuseableQueue<U> fuseableQueue = this.queue;
        if (this.wip.get() == 0 && this.wip.compareAndSet(0, 1)) {
            accept(rxObserver, u);
            // A non-zero result means other threads queued items while accept ran, so this thread
            // falls through and drains them.
            if (this.wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            fuseableQueue.offer(u);
            // Only the caller that finds wip at 0 drains; any other caller leaves its queued item
            // for the thread already draining.
            if (!(this.wip.getAndIncrement() == 0)) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(fuseableQueue, rxObserver, disposable, this);
    }

    public QueueDrainObserver(RxObserver<? super V> rxObserver, FuseableQueue<U> fuseableQueue) {
        this.downstream = rxObserver;
        this.queue = fuseableQueue;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    /**
     * Like emitOrQueue, but the fast path emits directly only when the queue is empty, so items
     * already queued are not overtaken.
     */
    public final void offer(U u, Disposable2 disposable) {
        RxObserver<? super V> rxObserver = this.downstream;
        FuseableQueue<U> fuseableQueue = this.queue;
        if (this.wip.get() == 0 && this.wip.compareAndSet(0, 1)) {
            if (fuseableQueue.isEmpty()) {
                accept(rxObserver, u);
                if (this.wip.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                // wip stays at 1 here, so this thread owns the drain loop below and delivers the
                // queue in order, this item included.
                fuseableQueue.offer(u);
            }
        } else {
            fuseableQueue.offer(u);
            if (!(this.wip.getAndIncrement() == 0)) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(fuseableQueue, rxObserver, disposable, this);
    }

    @Override
    public final Throwable getError() {
        return this.error;
    }

    @Override
    public final int request(int delta) {
        // Adds delta to the work count and returns the new value.
        return this.wip.addAndGet(delta);
    }
}
