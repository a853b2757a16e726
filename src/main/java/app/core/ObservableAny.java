/*
 * Reduces a source stream to one Boolean telling whether any item passes the predicate.
 * subscribeActual subscribes an AnyObserver to the source, and that observer passes itself
 * downstream as the Disposable. The first passing item or a predicate exception disposes the
 * source and ends the result; completion with no match emits FALSE.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableAny<T> extends SourceAdapter<T, Boolean> {
    final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver<>(observer, predicate));
    }

    /**
     * Holds per-subscription state; done blocks any signal after a result or error has gone
     * downstream.
     */
    static final class AnyObserver<T> implements Observer<T>, Disposable {
        boolean done;
        Disposable upstream;
        final Observer<? super Boolean> downstream;
        final Predicate<? super T> predicate;

        AnyObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate accepts d only while no upstream is set; a second subscription is disposed
            // and downstream is not told again.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean result;
                try {
                    result = this.predicate.test(t);
                } catch (Throwable e) {
                    // Fatal errors are rethrown; any other predicate failure cancels the source
                    // and becomes the result's onError.
                    Exceptions.throwIfFatal(e);
                    this.upstream.dispose();
                    if (this.done) {
                        RxPlugins.reportError(e);
                    } else {
                        this.done = true;
                        this.downstream.onError(e);
                    }
                    return;
                }
                // Example with an isEven predicate: items 1, 3, 4 emit nothing for 1 and 3, then
                // TRUE and completion at 4.
                if (result) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.TRUE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            // Once done, a late error goes to RxPlugins.reportError instead of downstream.
            if (this.done) {
                RxPlugins.reportError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // done is still false only if no item matched, so an empty source also yields FALSE.
            if (!this.done) {
                this.done = true;
                this.downstream.onNext(Boolean.FALSE);
                this.downstream.onComplete();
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
    }
}
