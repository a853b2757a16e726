/*
 * Wraps an ObservableSource so downstream observers receive only termination. WrapperObserver
 * hands itself to downstream as the Disposable and forwards dispose and isDisposed to upstream. It
 * passes errors and completion through and discards every item in onNext.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public final class ObservableWrapper3<T> extends SourceAdapter<T, T> {
    public ObservableWrapper3(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new WrapperObserver<T>(observer));
    }

    static final class WrapperObserver<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;

        Disposable upstream;

        WrapperObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {

        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // upstream is assigned in onSubscribe, which the Rx protocol delivers before any
            // dispose call.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

    }
}
