/*
 * Turns an ObservableSource into a Completable that drops every item and forwards only completion,
 * errors and disposal. provide exposes the same source as an Observable through
 * ObservableWrapper3. That Observable is passed through RxPlugins.observableHandler when a handler
 * is set.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public final class ObservableWrapper4<T> extends Completable implements Provider<T> {

    final ObservableSource<T> source;

    public ObservableWrapper4(final ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(final CompletableObserver observer) {
        // Each subscription creates a new adapter, so each CompletableObserver gets its own
        // upstream link.
        this.source.subscribe(new SubscriberAdapter<>(observer));
    }

    @Override
    public final Observable<T> provide() {
        final Observable<T> wrapped = new ObservableWrapper3<>(this.source);
        final Function<? super Observable, ? extends Observable> function = RxPlugins.observableHandler;
        // With no handler set, the wrapper is returned unchanged.
        if (function != null) {
            return (Observable<T>) RxPlugins.applyFunction(function, wrapped);
        }
        return wrapped;
    }

    static final class SubscriberAdapter<T> implements Observer<T>, Disposable
    {
        final CompletableObserver downstream;
        /**
         * Null until onSubscribe runs, so dispose and isDisposed must not be called before then.
         */
        Disposable upstream;

        SubscriberAdapter(final CompletableObserver downstream) {
            this.downstream = downstream;
        }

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
        public final void onSubscribe(final Disposable upstream) {
            this.upstream = upstream;
            // The adapter itself is handed downstream, so disposing the observer's Disposable
            // disposes the source subscription.
            this.downstream.onSubscribe(this);
        }
    }
}
