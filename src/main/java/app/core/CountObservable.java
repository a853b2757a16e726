/*
 * Counts the items an observable source emits and delivers the total as a Single when the source
 * completes, or forwards the source's error. Each subscription gets its own CountObserver holding
 * the running count. provide offers the same count as an Observable, passed through the RxPlugins
 * observable hook when one is set.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Count.
 */
public final class CountObservable<T> extends Single<Long> implements Provider<Long> {

    final ObservableSource<T> source;

    public CountObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Long> t) {
        source.subscribe(new CountObserver(t));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<Long> provide() {
        Observable<Long> fused = new CountOperator<T>(source);
        Function<? super Observable, ? extends Observable> hook = RxPlugins.observableHandler;
        return hook != null ? (Observable<Long>) RxPlugins.applyFunction(hook, fused) : fused;
    }

    /**
     * Acts as both the source's observer and the Disposable given downstream, so disposing the
     * Single stops the source.
     */
    static final class CountObserver implements Observer<Object>, Disposable {

        final SingleObserver<? super Long> downstream;

        Disposable upstream;

        /**
         * Running total for one subscription, starting at zero, so an empty source succeeds with
         * 0; a long holds counts beyond Integer.MAX_VALUE.
         */
        long count;

        CountObserver(SingleObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Swapping in the DISPOSED marker makes later isDisposed calls report true.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(Object value) {
            count++;
        }

        @Override
        public void onError(Throwable e) {
            // After a terminal event the finished upstream is replaced by the DISPOSED marker
            // before downstream is notified.
            upstream = DisposableHelper.DISPOSED;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;

            downstream.onSuccess(count);
        }
    }
}
