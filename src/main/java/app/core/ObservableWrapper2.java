package app.core;

/**
 * Adapts a SubscriptionSource to Observable2 by passing each observer straight to it.
 */
public final class ObservableWrapper2<T> extends Observable2<T> {
    final SubscriptionSource<T> source;

    public ObservableWrapper2(SubscriptionSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
