/*
 * Emits, as a Maybe, only the source item at the zero-based position index, then disposes the
 * source. A source that ends earlier makes the Maybe complete empty, and source errors pass
 * straight through. Each subscription gets its own ElementAtSubscriber, so no counting state is
 * shared between subscribers. provide() exposes the same selection as an Observable.
 */
package app.core;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ElementAtOperator<T> extends Maybe<T> implements Provider<T> {
    final long index;
    final ObservableSource<T> source;

    static final class ElementAtSubscriber<T> implements Observer<T>, Disposable {
        /**
         * Number of items skipped so far; it starts at 0 and stops growing once the target item
         * arrives.
         */
        long count;
        /**
         * Set on success, error or completion; later signals are dropped, and a later error goes
         * to RxPlugins.reportError instead.
         */
        boolean done;
        final MaybeObserver<? super T> downstream;
        final long index;
        Disposable upstream;

        ElementAtSubscriber(MaybeObserver<? super T> maybeObserver, long index) {
            this.downstream = maybeObserver;
            this.index = index;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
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
        public final void onNext(T t) {
            if (!this.done) {
                long count = this.count;
                // With index 2, the items a, b and c see counts 0, 1 and 2, so c is delivered and
                // the Maybe succeeds.
                if (count == this.index) {
                    this.done = true;
                    // The source is told to stop before onSuccess, since no later item can change
                    // the result.
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = count + 1;
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxPlugins.reportError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Reached only when the source ended before position index, so the Maybe completes
            // without a value.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }
    }

    public ElementAtOperator(ObservableSource<T> observableSource, long index) {
        this.source = observableSource;
        this.index = index;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> maybeObserver) {
        this.source.subscribe(new ElementAtSubscriber(maybeObserver, this.index));
    }

    @Override
    public final Observable<T> provide() {
        // Wraps the same source and index, passed through RxPlugins.observableHandler when one is
        // installed.
        Observable replayObservable = new ObservableElementAt(this.source, this.index, null, false);
        Function handler = RxPlugins.observableHandler;
        return handler != null ? (Observable) RxPlugins.applyFunction(handler, replayObservable) : replayObservable;
    }
}
