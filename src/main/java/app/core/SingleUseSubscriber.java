/*
 * Holds at most one upstream Subscription in an atomic slot. The first onSubscribe stores it and
 * requests without limit, a later one is cancelled and reported, and dispose replaces the slot's
 * value with the CANCELLED marker. isDisposed only checks for that marker, and subclasses supply
 * the remaining ResultListener callbacks.
 */
package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for Subscribers that ensures it is only used with single subscriber.
 */
public abstract class SingleUseSubscriber<T> implements ResultListener<T>, Disposable {

    /**
     * The active subscription.
     */
    final AtomicReference<Subscription> subscription = new AtomicReference<>();

    /**
     * Rejects a new subscription if this subscriber already has one, otherwise requests an unbounded amount.
     */
    @Override
    public final void onSubscribe(Subscription next) {
        AtomicReference<Subscription> atomicReference = subscription;
        Class<?> clazz = getClass();
        ObjectHelper.requireNonNull(next, "next is null");
        // compareAndSet succeeds only while the slot is empty, so of two racing onSubscribe calls
        // exactly one installs its subscription.
        boolean setable = atomicReference.compareAndSet(null, next);


        if (setable) {
            // Long.MAX_VALUE is the Reactive Streams value for unbounded demand.
            subscription.get().request(Long.MAX_VALUE);
        } else {
            next.cancel();

            // CANCELLED in the slot means this subscriber was disposed before the subscription
            // arrived, so the extra subscription is cancelled quietly instead of being reported as
            // a protocol violation.
            if (atomicReference.get() != SubscriptionHelper.CANCELLED) {
                String name = clazz.getName();
                String messageSequence = new StringBuilder("It is not allowed to subscribe with a(n) ").append(name)
                        .append(" multiple times. Please create a fresh instance of ").append(name)
                        .append(" and subscribe that to the target source instead.")
                        .toString();
                RxPlugins.reportError(new ProtocolViolationException(messageSequence));
            }

        }
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        // SubscriptionHelper.cancel puts CANCELLED in the slot and cancels any subscription that
        // was there, and calling it again has no further effect.
        SubscriptionHelper.cancel(subscription);
    }
}
