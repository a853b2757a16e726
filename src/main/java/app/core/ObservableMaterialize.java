package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Turns every upstream signal into a MaterializedItem, so downstream gets errors and completion as
 * ordinary onNext values.
 */
public final class ObservableMaterialize<T> extends AbstractObservable<T, MaterializedItem<T>> {

    public ObservableMaterialize(Flowable<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer4<? super MaterializedItem<T>> observer) {
        source.subscribe(new MaterializeObserver<T>(observer));
    }

    static final class MaterializeObserver<T> implements Observer4<T>, Disposable {
        final Observer4<? super MaterializedItem<T>> downstream;

        Disposable upstream;

        MaterializeObserver(Observer4<? super MaterializedItem<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate rejects a second subscription; only the first reaches downstream.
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
            downstream.onNext(MaterializedItem.createNext(t));
        }

        /**
         * An upstream error becomes a data item followed by a normal completion. Downstream never
         * receives onError from this observer.
         */
        @Override
        public final void onError(Throwable t) {
            downstream.onNext(MaterializedItem.<T>createError(t));
            downstream.onComplete();
        }

        @Override
        public final void onComplete() {
            downstream.onNext(MaterializedItem.<T>createComplete());
            downstream.onComplete();
        }
    }
}
