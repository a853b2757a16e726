/*
 * Forwards onNext and onError to a wrapped downstream observer, and stores the upstream
 * Disposable2 in an AtomicReference shared with whoever created it, so that owner can cancel the
 * subscription.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableWrapperObserver<T> implements CompletableObserver<T> {
    final AtomicReference<Disposable2> disposableRef;
    final CompletableObserver<? super T> downstream;

    public DisposableWrapperObserver(AtomicReference<Disposable2> atomicReference, CompletableObserver<? super T> completableObserver) {
        this.disposableRef = atomicReference;
        this.downstream = completableObserver;
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        // DisposableHelper.set swaps in the new disposable and disposes any previous one; if the
        // reference is already disposed, the incoming one is disposed at once.
        DisposableHelper.set(this.disposableRef, disposable);
    }

}
