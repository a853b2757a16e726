/*
 * Emits the element at a zero-based index of an ObservableSource as a Single, or a default value
 * when the source completes first. ElementAtObserver counts onNext calls, and on reaching the
 * index it disposes the upstream and succeeds. On completion it delivers the default, or a
 * NoSuchElementException when the default is null, and errors arriving after the result go to
 * RxPlugins.reportError. provide exposes the same operation as an Observable built from
 * ObservableElementAt.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleElementAt<T> extends Single<T> implements Provider<T> {
    final ObservableSource<T> source;
    final T defaultValue;
    final long index;

    public SingleElementAt(ObservableSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscriber gets its own observer with a fresh count.
        this.source.subscribe(new ElementAtObserver<>(observer, this.index, this.defaultValue));
    }

    @Override
    public final Observable<T> provide() {
        // The final true argument makes ObservableElementAt signal an error when the source is too
        // short and there is no default.
        ObservableElementAt elementAtObservable = new ObservableElementAt<>(this.source, this.index, this.defaultValue, true);
        // an installed assembly hook may wrap the result
        Function throwingFunction = RxPlugins.observableHandler;
        return throwingFunction != null ? (Observable) RxPlugins.applyFunction(throwingFunction, elementAtObservable) : elementAtObservable;
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        long count;
        boolean done;
        final SingleObserver<? super T> downstream;
        final T defaultValue;
        final long targetIndex;
        Disposable upstream;

        ElementAtObserver(SingleObserver<? super T> downstream, long targetIndex, T defaultValue) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe and disposes the newcomer, so upstream is set
            // only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // The observer passes itself downstream, so disposing the Single disposes the
                // upstream.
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
            if (this.done) {
                return;
            }
            // count is the index of the current element; for targetIndex 2, the elements at 0 and
            // 1 only advance count, and the third one is emitted.
            long current = this.count;
            if (current != this.targetIndex) {
                this.count = current + 1;
                return;
            }
            this.done = true;
            // Upstream is disposed before the success is delivered; from then on done makes later
            // elements and completion no-ops and sends later errors to reportError.
            this.upstream.dispose();
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                // An error that arrives after the Single has finished cannot reach downstream, so
                // it goes to the global handler.
                RxPlugins.reportError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            // Completion before the index is reached means the source had targetIndex or fewer
            // elements.
            if (!this.done) {
                this.done = true;
                T t = this.defaultValue;
                if (t != null) {
                    this.downstream.onSuccess(t);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
