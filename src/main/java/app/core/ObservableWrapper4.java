package app.core;

/**
 * Subscribes to the source but passes on only completion and errors. Items never reach the
 * downstream.
 */
public final class ObservableWrapper4<T> extends AbstractObservable implements Provider<T> {

    final ObservableSource2<T> source;

    public ObservableWrapper4(final ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(final Observer2 observer2) {
        // Every subscription gets its own adapter around the observer.
        this.source.subscribe(new SubscriberAdapter<>(observer2));
    }

    @Override
    public final Observable2<T> provide() {
        // Wraps the same source and runs it through the global assembly hook when one is set.
        final Observable2<T> observableWrapper3 = new ObservableWrapper3<>(this.source);
        final AssemblyHook function = RxPlugins.observableHandler;
        if (function != null) {
            return (Observable2<T>) RxPlugins.applyFunction(function, observableWrapper3);
        }
        return observableWrapper3;
    }

    static final class SubscriberAdapter<T> implements Observer4<T>, Disposable2
    {
        final Observer2 downstream;
        Disposable2 upstream;

        SubscriberAdapter(final Observer2 downstream) {
            this.downstream = downstream;
        }

        /**
         * Needs onSubscribe to have run first, because upstream is null until then.
         */
        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(final Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onNext(final T t) {
        }

        @Override
        public final void onSubscribe(final Disposable2 upstream) {
            // Upstream is stored before this is handed downstream, so the downstream can dispose
            // from inside its own onSubscribe.
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
        }
    }
}
