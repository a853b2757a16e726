/*
 * Base MaybeObserver that takes one upstream Disposable and acts as the Disposable for it.
 * onSubscribe stores the first upstream with compareAndSet. A later one is disposed at once.
 * dispose puts the DISPOSED marker into the slot through DisposableHelper, and isDisposed tests
 * for that marker.
 */
package app.core;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SingleSubscribeGuard<T> implements MaybeObserver<T>, Disposable {
    /**
     * Holds null until onSubscribe, then the upstream, and DISPOSED after dispose.
     */
    final AtomicReference<Disposable> upstream = new AtomicReference();

    @Override
    public final void onSubscribe(Disposable upstream) {
        AtomicReference<Disposable> atomicReference = this.upstream;
        Class cls = getClass();
        ObjectHelper.requireNonNull(upstream, "next is null");
        if (atomicReference.compareAndSet(null, upstream)) {
            return;
        }
        // Only the first upstream is kept; a later one is disposed and reported unless already disposed.
        upstream.dispose();
        // If dispose ran before subscription, the slot already holds DISPOSED. The late upstream
        // is then disposed quietly, and no protocol error goes to RxPlugins.reportError.
        if (atomicReference.get() != DisposableHelper.DISPOSED) {
            String name = cls.getName();
            RxPlugins.reportError(new ProtocolViolationException(new StringBuilder("It is not allowed to subscribe with a(n) ").append(name).append(" multiple times. Please create a fresh instance of ").append(name).append(" and subscribe that to the target source instead.").toString()));
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }
}
