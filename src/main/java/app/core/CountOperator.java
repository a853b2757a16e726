/*
 * Counts the items an upstream ObservableSource emits, then emits that total as a single Long once
 * the source completes. CountOperator subscribes a CountObserver to the source. That observer
 * passes itself downstream as the Disposable, so disposing downstream goes straight to the
 * upstream. Errors are forwarded without any count.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class CountOperator<T> extends SourceAdapter<T, Long> {

    public CountOperator(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super Long> observer) {
        source.subscribe(new CountObserver(observer));
    }

    final static class CountObserver implements Observer<Object>, Disposable {
        final Observer<? super Long> downstream;

        Disposable upstream;

        long count;

        CountObserver(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // validate rejects a second onSubscribe once upstream is set, so downstream is
            // subscribed exactly once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onNext(Object t) {
            // Item values are ignored; only the number of onNext calls matters.
            count++;
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // A source that completes with no items emits a count of 0.
            downstream.onNext(count);
            downstream.onComplete();
        }
    }
}
