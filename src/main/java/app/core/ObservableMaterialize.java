/*
 * Wraps a source so each subscriber gets a MaterializeObserver that converts item, error and
 * completion signals into Notification values. The observer also serves as the downstream's
 * Disposable, forwarding dispose and isDisposed to the upstream.
 */
package app.core;

import io.reactivex.Notification;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Turns every upstream signal into a Notification, so downstream gets errors and completion as
 * ordinary onNext values.
 */
public final class ObservableMaterialize<T> extends SourceAdapter<T, Notification<T>> {

    public ObservableMaterialize(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super Notification<T>> observer) {
        source.subscribe(new MaterializeObserver<T>(observer));
    }

    static final class MaterializeObserver<T> implements Observer<T>, Disposable {
        final Observer<? super Notification<T>> downstream;

        Disposable upstream;

        MaterializeObserver(Observer<? super Notification<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only the first valid Disposable is kept and announced downstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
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
        public final void onNext(T t) {
            downstream.onNext(Notification.createOnNext(t));
        }

        @Override
        public final void onError(Throwable t) {
            // After the error notification the downstream completes normally, so it never receives
            // onError itself.
            downstream.onNext(Notification.<T>createOnError(t));
            downstream.onComplete();
        }

        @Override
        public final void onComplete() {
            // Completion is reported twice: once as a Notification value, then as the real
            // onComplete.
            downstream.onNext(Notification.<T>createOnComplete());
            downstream.onComplete();
        }
    }
}
