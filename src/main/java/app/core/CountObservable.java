package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Count.
 */
public final class CountObservable<T> extends BaseObservable<Long> implements Provider<Long> {

    final Flowable<T> source;

    public CountObservable(Flowable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver<? super Long> t) {
        source.subscribe(new CountObserver(t));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable2<Long> provide() {
        Observable2<Long> fused = new CountOperator<T>(source);
        HookFunction hook = RxPlugins.onObservableAssembly;
        return hook != null ? (Observable2<Long>) RxPlugins.apply(hook, fused) : fused;
    }

    /**
     * Counts onNext calls and emits the total as one success on completion; an empty source yields
     * 0.
     */
    static final class CountObserver implements Observer4<Object>, Disposable {

        final CompletableObserver<? super Long> downstream;

        Disposable upstream;

        long count;

        CountObserver(CompletableObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe is rejected while an upstream is already set.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Swapped for the DISPOSED marker so isDisposed keeps reporting true.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(Object value) {
            // The value itself is ignored; only the number of calls is counted.
            count++;
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // The count is read only here, once upstream has completed.
            upstream = DisposableHelper.DISPOSED;

            downstream.onSuccess(count);
        }
    }
}
