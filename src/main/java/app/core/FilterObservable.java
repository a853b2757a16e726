/*
 * Passes every item from the source straight to the downstream observer. It then tests the item
 * and ends the stream at the first item that passes the predicate. On that item the upstream is
 * disposed and the downstream completed. Example: items 1, 2, 3 with predicate x >= 2 deliver 1
 * and 2, then completion. If the predicate throws, the upstream is disposed and the downstream
 * gets the error. The done flag lets at most one terminal event reach the downstream; later errors
 * go to RxPlugins.reportError.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;

public final class FilterObservable<T> extends SourceAdapter<T, T> {
    final Predicate<? super T> predicate;

    public FilterObservable(ObservableSource<T> upstreamSource, Predicate<? super T> predicate) {
        super(upstreamSource);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    static final class FilterObserver<T> implements Observer<T>, Disposable {
        final Predicate<? super T> predicate;
        Disposable upstream;

        boolean done;

        final Observer<? super T> downstream;

        FilterObserver(Observer<? super T> observer, Predicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate accepts only the first disposable, so a repeated
            // onSubscribe cannot replace the upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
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
            if (!done) {
                // The item goes downstream before the test, so the item that passes the predicate
                // is still delivered ahead of completion.
                this.downstream.onNext(t);
                try {
                    if (!predicate.test(t)) {
                        return;
                    }
                } catch (Throwable th) {
                    // Fatal errors are rethrown at once; any other throwable becomes this stream's
                    // error after the upstream is disposed.
                    Exceptions.throwIfFatal(th);
                    upstream.dispose();
                    if (!done) {
                        done = true;
                        this.downstream.onError(th);
                    } else {
                        RxPlugins.reportError(th);
                    }
                    return;
                }
                // 条件满足后结束订阅
                done = true;
                upstream.dispose();
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error arriving after the stream already ended is not delivered again but sent to
            // RxPlugins.reportError.
            if (!done) {
                done = true;
                this.downstream.onError(th);
                return;
            }
            RxPlugins.reportError(th);
        }

        @Override
        public final void onComplete() {
            // Completion after the stream has already ended is dropped.
            if (!done) {
                done = true;
                this.downstream.onComplete();
            }
        }
    }
}
