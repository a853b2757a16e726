/*
 * Delays every signal from an upstream source on a Scheduler worker. subscribeActual creates one
 * worker per subscription and subscribes a DelayObserver upstream. That observer turns each onNext
 * and onComplete into a task scheduled after delay, and turns onError into a task that is delayed
 * only when delayError is set. A terminal task disposes the worker, and disposing the observer
 * stops both upstream and the worker.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

/**
 * 延迟发射.
 *
 * @param <T> 要发射的值类型
 */
public final class DelayObservable<T> extends SourceAdapter<T, T> {

    final long delay;

    final TimeUnit unit;

    final Scheduler scheduler;

    final boolean delayError;

    public DelayObservable(ObservableSource<T> source,
                           long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        Observer<T> observer;
        // With delayError false the downstream is wrapped in a SerializedObserver; that is also
        // the case where errors skip the delay (see onError).
        if (delayError) {
            observer = (Observer<T>) t;
        } else {
            observer = new SerializedObserver<>(t);
        }

        // Each subscriber gets its own worker, and every task of the subscription runs on it;
        // disposing the worker cancels any task still pending on it.
        Scheduler.Worker w = scheduler.createWorker();

        source.subscribe(new DelayObserver<T>(observer, delay, unit, w, delayError));
    }

    static final class DelayObserver<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;
        final long delay;
        final TimeUnit unit;
        final Scheduler.Worker worker;
        final boolean delayError;
        Disposable upstream;

        DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit,
                      Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T t) {
            worker.schedule(new OnNextTask(t), delay, unit);
        }

        @Override
        public void onError(final Throwable t) {
            // Example with delay 100 ms: an item arrives at t=0 and an error at t=10. With
            // delayError false the error runs near t=10, OnErrorTask disposes the worker, and the
            // item's task due at t=100 never reaches downstream. With delayError true the error
            // runs near t=110, after the item.
            worker.schedule(new OnErrorTask(t), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnCompleteTask(), delay, unit);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Disposal is read from the worker, so this also turns true once a terminal task has
            // run, even though upstream was not disposed then.
            return worker.isDisposed();
        }

        final class OnNextTask implements Runnable {
            private final T t;

            OnNextTask(T t) {
                this.t = t;
            }

            @Override
            public void run() {
                downstream.onNext(t);
            }
        }

        final class OnErrorTask implements Runnable {
            private final Throwable e;

            OnErrorTask(Throwable t) {
                this.e = t;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(e);
                } finally {
                    worker.dispose();
                }
            }
        }

        final class OnCompleteTask implements Runnable {

            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }
        }


    }
}
