/*
 * Global hook registry and error path for the reactive library: volatile static fields hold
 * optional handlers for schedulers, sources and subscribers. Generic helpers apply a function,
 * bi-function or scheduler supplier and turn any thrown exception into an unchecked one via
 * ExceptionHelper. reportError sends errors to errorHandler when one is set, and otherwise to the
 * current thread's uncaught-exception handler. isCheckingEnabled reads asyncSupplier and is false
 * when none is set.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import org.reactivestreams.Subscriber;

import java.util.concurrent.Callable;

public final class RxPlugins {

    /**
     * Read once into a local in reportError, so a concurrent change cannot swap it between the
     * null check and the call.
     */
    static volatile Consumer<? super Throwable> errorHandler;

    /**
     * Hook fields are public and volatile, so any thread can install or clear a handler and
     * readers see the latest value.
     */
    public static volatile Function<? super Runnable, ? extends Runnable> scheduleRunnableHandler;

    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> initSchedulerHandler;

    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> computationHandler;

    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> ioHandler;


    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> newThreadHandler;


    public static volatile Function<? super Scheduler, ? extends Scheduler> computationSchedulerHandler;

    public static volatile Function<? super Scheduler, ? extends Scheduler> ioSchedulerHandler;

    public static volatile Function<? super Scheduler, ? extends Scheduler> newThreadSchedulerHandler;


    public static volatile Function<? super Scheduler, ? extends Scheduler> singleSchedulerHandler;



    /**
     * The subscribe handlers take a source and its subscriber or observer and return a subscriber
     * or observer of the same kind; the single-argument handlers map a source to a replacement.
     */
    public static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> flowableSubscribeHandler;

    public static volatile Function<? super ConnectableFlowable, ? extends ConnectableFlowable> connectableHandler;

    public static volatile Function<? super Flowable, ? extends Flowable> flowableHandler;


    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHandler;

    public static volatile Function<? super Observable, ? extends Observable> observableHandler;


    public static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> maybeSubscribeHandler;

    public static volatile Function<? super Maybe, ? extends Maybe> maybeHandler;


    public static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> completableSubscribeHandler;

    public static volatile Function<? super Completable, ? extends Completable> completableHandler;


    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribeHandler;

    public static volatile Function<? super Single, ? extends Single> singleHandler;

    static volatile BooleanSupplier asyncSupplier;

    public static volatile boolean locked;

    public static void reportError(Throwable error) {
        final Consumer<? super Throwable> f = errorHandler;
        // A null error is replaced with a NullPointerException. Any error that is not a
        // programming error is wrapped, so an IOException becomes an UndeliverableException while
        // an IllegalStateException passes as is.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!isProgrammingError(error)) {
                error = new UndeliverableException(error);
            }
        }
        if (f != null) {
            // A handler that accepts the error returns early. If it throws, its own exception goes
            // to the uncaught-exception handler, and control then falls through, so the original
            // error is printed and reported as well.
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * True for the six bug-type exceptions listed below, including their subclasses since
     * instanceof is used; reportError forwards these unwrapped.
     */
    private static boolean isProgrammingError(Throwable error) {
        if (error instanceof OnErrorNotImplementedException) {
            return true;
        }

        if (error instanceof MissingBackpressureException) {
            return true;
        }

        if (error instanceof IllegalStateException) {
            return true;
        }

        if (error instanceof NullPointerException) {
            return true;
        }

        if (error instanceof IllegalArgumentException) {
            return true;
        }

        if (error instanceof CompositeException) {
            return true;
        }

        return false;
    }


    /**
     * Exceptions from the supplier are rethrown unchecked rather than treated as false.
     */
    public static boolean isCheckingEnabled() {
        BooleanSupplier supplier = asyncSupplier;
        if (supplier != null) {
            try {
                return supplier.getAsBoolean();
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        return false;
    }

    /**
     * Lets callers apply a hook function without a throws clause; a null f ends in a
     * NullPointerException.
     */
    public static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }


    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (final Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Calls the supplier and rejects a null Scheduler with a NullPointerException carrying the
     * message shown; that exception and any from call() leave as unchecked exceptions.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> supplier) {
        try {
            return ObjectHelper.requireNonNull(supplier.call(), "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }


}
