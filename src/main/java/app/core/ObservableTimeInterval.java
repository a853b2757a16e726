/*
 * Operator that pairs each upstream item with the time elapsed since the previous item, or since
 * subscription for the first item, measured by the given Scheduler in the given unit.
 * subscribeActual wraps the downstream observer in TimeIntervalObserver, which records the clock
 * in onSubscribe and updates it on every onNext; errors and completion pass through unchanged.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Timed;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableTimeInterval<T> extends SourceAdapter<T, Timed<T>> {
    final Scheduler scheduler;
    final TimeUnit unit;

    public ObservableTimeInterval(ObservableSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public final void subscribeActual(Observer<? super Timed<T>> s) {
        source.subscribe(new TimeIntervalObserver<>(s, this.unit, this.scheduler));
    }

    static final class TimeIntervalObserver<T> implements Observer<T>, Disposable {
        final Observer<? super Timed<T>> actual;
        final Scheduler scheduler;
        final TimeUnit unit;
        Disposable s;
        long lastTime;

        TimeIntervalObserver(Observer<? super Timed<T>> actual, TimeUnit unit, Scheduler scheduler) {
            this.actual = actual;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        final public void onSubscribe(Disposable s) {
            // Accepts only the first upstream Disposable; the start time is taken here so the
            // first item's interval counts from subscription.
            if (DisposableHelper.validate(this.s, s)) {
                this.s = s;
                this.lastTime = this.scheduler.now(this.unit);
                this.actual.onSubscribe(this);
            }
        }

        @Override
        final public void dispose() {
            this.s.dispose();
        }

        @Override
        final public boolean isDisposed() {
            return this.s.isDisposed();
        }

        @Override
        final public void onNext(T t) {
            // Example in milliseconds: subscribed at 1000, items at 1250 and 1400 emit intervals
            // of 250 and 150; lastTime is updated before emitting, so the next delta starts from
            // this item.
            long now = this.scheduler.now(this.unit);
            long last = this.lastTime;
            this.lastTime = now;
            this.actual.onNext(new Timed<>(t, now - last, this.unit));
        }

        @Override
        final public void onError(Throwable t) {
            this.actual.onError(t);
        }

        @Override
        final public void onComplete() {
            this.actual.onComplete();
        }
    }
}
