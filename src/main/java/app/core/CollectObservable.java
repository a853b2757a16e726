/*
 * Gathers every item an observable source emits into one container, built fresh for each
 * subscription, and emits that container as a Single once the source completes. subscribeActual
 * gets the container from the supplier and subscribes a CollectSubscriber. The subscriber feeds
 * each item to the collector and reports either the filled container or the first error
 * downstream. provide builds an Observable form of the same collection from the same three parts
 * and passes it through the RxPlugins observable hook when one is set.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCollect;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Collect elements into a container.
 *
 * @param <T> the upstream value type
 * @param <U> the container type
 *
 */
public final class CollectObservable<T, U> extends Single<U> implements Provider<U> {

    final ObservableSource<T> source;

    final Callable<? extends U> supplier;

    final BiConsumer<? super U, ? super T> collector;

    public CollectObservable(ObservableSource<T> source, Callable<? extends U> supplier,
            BiConsumer<? super U, ? super T> collector) {
        this.source = source;
        this.supplier = supplier;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> observer) {
        U u;
        try {
            // Each subscription gets its own container, so two subscriptions never share one. If
            // the supplier throws, the observer is failed through an empty disposable and the
            // source is never subscribed.
            u = ObjectUtils.requireNonNull(supplier.call(), "The initialSupplier returned a null value");
        } catch (Throwable e) {
            EmptyDisposable.error(e, observer);
            return;
        }

        // The source is subscribed only after the container exists, so every onNext has a
        // container to write into.
        source.subscribe(new CollectSubscriber<T, U>(observer, u, collector));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<U> provide() {
        Observable<U> fused = new ObservableCollect<T, U>(source, supplier, collector);
        // When no hook is set, the collect operator is returned unchanged; when one is set, its
        // result replaces it.
        Function<? super Observable, ? extends Observable> hook = RxPlugins.observableHandler;
        return hook != null ? (Observable<U>) RxPlugins.applyFunction(hook, fused) : fused;
    }

    /**
     * Per-subscription observer that is also the Disposable handed downstream, so disposing the
     * Single disposes the source subscription.
     */
    static final class CollectSubscriber<T, U> implements Observer<T>, Disposable {

        final SingleObserver<? super U> downstream;

        final BiConsumer<? super U, ? super T> collector;

        final U collection;

        Disposable upstream;

        boolean done;

        CollectSubscriber(SingleObserver<? super U> observer, U collection,
                              BiConsumer<? super U, ? super T> collector) {
            this.downstream = observer;
            this.collector = collector;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only while no upstream is set yet, so a second onSubscribe cannot
            // replace the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            // Items that arrive after an error or completion are dropped.
            if (done) {
                return;
            }

            try {
                collector.accept(collection, value);
            } catch (Throwable e) {
                // The source is stopped first so no more items arrive, then downstream is failed
                // once through onError.
                upstream.dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Downstream has already terminated, so a late error goes to the global error
                // reporter instead of being delivered twice.
                RxPlugins.reportError(e);
                return;
            }

            this.done = true;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            this.done = true;

            // The container object itself is emitted, holding whatever the collector put into it.
            downstream.onSuccess(collection);

        }
    }
}
