package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * An Observable that completes without emitting any items.
 */
public final class EmptyObservable extends Observable<Object> implements ValueCallable<Object> {
    /**
     * Shared instance. A private constructor keeps it the only one.
     */
    public final static Observable<Object> instance = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public final void subscribeActual(Observer<? super Object> o) {
        // Subscribers get onSubscribe and then onComplete at once, with no items.
        EmptyDisposable.complete(o);
    }

    @Override
    public final Object call() {
        // null is okay here
        return null;
    }
}
