/*
 * Emits the elements of an Iterable to one observer, either by pushing them in a loop or through
 * synchronous fusion. Errors from creating the iterator or from its first hasNext are sent through
 * EmptyDisposable, and an empty iterable completes at once, so no IterableDisposable is made in
 * those cases. Otherwise the observer receives the disposable in onSubscribe. If it fuses there,
 * it pulls the elements itself through poll, and the push loop is skipped.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Iterator;

public final class IterableObservable<T> extends Observable<T> {
    final Iterable<? extends T> source;

    public IterableObservable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Iterator<? extends T> iterator;


        try {
            iterator = source.iterator();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        boolean hasNext;
        try {
            hasNext = iterator.hasNext();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        if (!hasNext) {
            EmptyDisposable.complete(observer);
            return;
        }


        IterableDisposable<T> disposable = new IterableDisposable<>(observer, iterator);

        // Must come before any emission so the observer can dispose or request fusion.
        observer.onSubscribe(disposable);

        // A fused observer drains through poll, so pushing here as well would deliver elements
        // twice.
        if (disposable.fused) {
            return;
        }


        for (; ; ) {
            // Disposal is checked before each next and again after each onNext, so a dispose made
            // inside onNext stops further emission.
            if (disposable.isDisposed()) {
                return;
            }
            T t;

            try {
                // A null element turns into an error for the downstream instead of an onNext call.
                t = ObjectHelper.requireNonNull(disposable.iterator.next(), "The iterator returned a null value");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                disposable.downstream.onError(e);
                return;
            }

            disposable.downstream.onNext(t);

            if (disposable.isDisposed()) {
                return;
            }

            try {
                hasNext = disposable.iterator.hasNext();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                disposable.downstream.onError(e);
                return;
            }
            if (!hasNext) {
                // Completion is skipped if the observer disposed during the last onNext.
                if (!disposable.isDisposed()) {
                    disposable.downstream.onComplete();
                }
                return;
            }

        }

    }

    static final class IterableDisposable<T> extends BasicQueueDisposable<T> {
        final Observer<? super T> downstream;
        final Iterator<? extends T> iterator;
        /**
         * Volatile so that a dispose from another thread is seen by the push loop.
         */
        volatile boolean cancelled;
        boolean fused;
        /**
         * started lets the first poll skip hasNext, which subscribeActual already checked.
         * finished marks the end of the iterator, or a clear.
         */
        boolean finished, started;

        IterableDisposable(Observer<? super T> observer, Iterator<? extends T> iterator) {
            this.downstream = observer;
            this.iterator = iterator;

        }

        // Only synchronous fusion (1) is supported
        @Override
        public final int requestFusion(int mode) {
            // Only bit 1 (synchronous) is granted; an asynchronous request gets 0 and the push
            // loop runs.
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        @Override
        public final T poll() {
            if (finished) {
                return null;
            }
            // Example for [a, b]: the first poll returns a, the second checks hasNext and returns
            // b, and the third finds no next, sets finished and returns null.
            if (started) {
                if (!iterator.hasNext()) {
                    finished = true;
                    return null;
                }
            } else {
                started = true;
            }
            return ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null value");
        }

        @Override
        public final boolean isEmpty() {
            // Stays false until a poll has found the end, so it can report non-empty just before
            // the last null.
            return finished;
        }

        @Override
        public final void clear() {
            // Clearing only marks the queue finished; the iterator is left where it is.
            finished = true;
        }

        @Override
        public final void dispose() {
            // Only sets the flag; the push loop and the observer check it.
            cancelled = true;
        }

        @Override
        public final boolean isDisposed() {
            return cancelled;
        }
    }
}
