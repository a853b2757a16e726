/*
 * Passes each event from a source ObservableSource straight to the subscribing observer through an
 * ObserverWrapper. The wrapper is also the Disposable that the downstream receives. Disposal and
 * the disposed check are forwarded to the upstream Disposable captured in onSubscribe.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableWrapper<T> extends SourceAdapter<T, T> {
    public ObservableWrapper(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ObserverWrapper<>(observer));
    }

    static final class ObserverWrapper<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;
        Disposable upstream;

        ObserverWrapper(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first Disposable; a second one is
            // disposed and reported instead of replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // upstream is set only in onSubscribe, so this method and isDisposed need that call to
            // have happened first.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
