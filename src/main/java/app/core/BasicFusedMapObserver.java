/*
 * Base for a mapping ConditionalSubscriber that sits between an upstream Subscription and a
 * downstream subscriber and also acts as the downstream's queue. onSubscribe stores the upstream,
 * keeps it as the queue when it is an IndexedItems, then subscribes the downstream with this
 * object. request and cancel forward upstream, while isEmpty and clear forward to that queue. The
 * done flag lets onError, fail and onComplete deliver at most one terminal signal; later errors go
 * to RxPlugins.reportError.
 */
package app.core;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BasicFusedMapObserver<T, R> implements ConditionalSubscriber<T>, IndexedItems<R> {
    protected final ConditionalSubscriber<? super R> actual;
    protected Subscription upstream;
    protected IndexedItems<T> queue;
    protected boolean done;
    protected int fusionMode;

    public BasicFusedMapObserver(ConditionalSubscriber<? super R> actual) {
        this.actual = actual;
    }

    /**
     * The implementation calls actual.onSubscribe(this);
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        // A second subscription fails validate and is never passed downstream.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            if (s instanceof IndexedItems) {
                queue = (IndexedItems<T>) s;
            }
            actual.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            RxPlugins.reportError(t);
        } else {
            done = true;
            actual.onError(t);
        }
    }

    /**
     * For subclasses whose own work throws: fatal errors are rethrown, otherwise upstream is
     * cancelled before the error is sent once.
     */
    protected final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        if (done) {
            RxPlugins.reportError(t);
        } else {
            done = true;
            actual.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        actual.onComplete();
    }

    // Asks the upstream queue for fusion unless the mode has bit 4 set; a non-zero result is remembered
    protected final int tryUpstreamFusion(int mode) {
        IndexedItems<T> qs = queue;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.indexOf(mode);
            if (m != 0) {
                // fusionMode only changes on a non-zero answer, so a refused request keeps the
                // earlier mode.
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public final void request(long n) {
        upstream.request(n);
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final boolean offer(R value) {
        // Values arrive through onNext from upstream; this queue never accepts offered values.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
