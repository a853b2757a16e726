package app.core;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/** Reactive source that hands its disposable to a consumer when subscribed to. */
public abstract class ReactiveSource<T> extends Flowable<T> {

    /**
     * The consumer receives this subscription's Disposable and may throw.
     */
    public abstract void subscribeTo(ThrowingConsumer<? super Disposable> asConsumer);
}
