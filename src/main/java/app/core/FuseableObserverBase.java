/*
 * Base for an Rx operator that sits between an upstream source and a downstream observer and
 * offers itself downstream as a fusable queue. onSubscribe accepts a single upstream, keeps it as
 * the queue when it is an OrderedSource, and then hands this object to the downstream. The done
 * flag lets only the first terminal event through. Subclasses call fail for errors thrown by user
 * code.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;

public abstract class FuseableObserverBase<T, R> implements Observer<T>, OrderedSource<R> {
    protected final Observer<? super R> downstream;

    protected Disposable upstream;

    protected OrderedSource<T> queue;

    protected boolean done;

    protected int sourceMode;

    public FuseableObserverBase(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a second subscription, so upstream is set only once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof OrderedSource) {
                this.queue = (OrderedSource<T>) d;
            }

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // Errors that arrive after termination go to the global handler instead of the
            // downstream.
            RxPlugins.reportError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    protected final void fail(Throwable throwable) {
        // Fatal errors are rethrown; others dispose the upstream before the error goes downstream.
        Exceptions.throwIfFatal(throwable);
        upstream.dispose();
        onError(throwable);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    // Passes the fusion request upstream unless the boundary flag (4) is set
    protected final int transitiveBoundaryFusion(int mode) {
        OrderedSource<T> qs = queue;
        // Returns 0 when there is no upstream queue or bit 4 is set. A non-zero answer from
        // upstream is stored as sourceMode for the subclass to check.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.indexOf(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        // Needs queue to be non-null, which holds only when the upstream was an OrderedSource.
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public final boolean offer(R value) {
        // Values may only be pulled from this queue, never offered to it.
        throw new UnsupportedOperationException("Should not be called!");
    }
}
