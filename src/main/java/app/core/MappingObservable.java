/*
 * A Single that transforms the one value of an upstream SingleSource with a ThrowingFunction.
 * Subscribing wraps the downstream observer in a MappingObserver, which passes the subscription
 * and errors straight through and maps a success value before forwarding it.
 */
package app.core;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class MappingObservable<T, R> extends Single<R> {
    final ThrowingFunction<? super T, ? extends R> mapper;
    final SingleSource<? extends T> source;

    public MappingObservable(SingleSource<? extends T> source, ThrowingFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        // Each subscription creates its own MappingObserver, so subscribers share no state.
        this.source.subscribe(new MappingObserver<>(observer, this.mapper));
    }

    public static final class MappingObserver<T, R> implements SingleObserver<T> {
        final SingleObserver<? super R> downstream;
        final ThrowingFunction<? super T, ? extends R> mapper;

        public MappingObserver(SingleObserver<? super R> downstream, ThrowingFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            R value;
            try {
                // A null from the mapper is turned into a NullPointerException with this message
                // and delivered through onError, like any thrown error.
                value = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable error) {
                // Fatal errors such as VirtualMachineError are rethrown instead of reaching
                // downstream; the return keeps onSuccess from also firing.
                Exceptions.throwIfFatal(error);
                this.downstream.onError(error);
                return;
            }
            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }
    }
}
