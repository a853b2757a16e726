package app.core;

/** Reactive source that hands its disposable to a consumer when subscribed to. */
public abstract class ReactiveSource<T> extends BaseCallback<T> {

    /**
     * The consumer receives this subscription's Disposable2 and may throw.
     */
    public abstract void subscribeTo(ThrowingConsumer<? super Disposable2> asConsumer);
}
