/*
 * An Observable that, on each subscription, calls the supplier for a Throwable and signals it at
 * once through EmptyDisposable.error as the only event, without emitting any items.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ThrowableSource<T> extends Observable<T> {
    final Callable<? extends Throwable> throwableSupplier;

    public ThrowableSource(Callable<? extends Throwable> callable) {
        this.throwableSupplier = callable;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(this.throwableSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            error = e;
            Exceptions.throwIfFatal(error);
        }
        EmptyDisposable.error(error, observer);
    }
}
