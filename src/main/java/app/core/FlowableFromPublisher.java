/*
 * Bridges a Reactive Streams Publisher into an RxJava Observable. Each subscription wraps the
 * Observer in a PublisherSubscriber and subscribes it to the Publisher. When the Publisher
 * supplies its Subscription, the wrapper hands itself to the Observer as the Disposable and then
 * requests Long.MAX_VALUE, so items flow with no demand limit. Items, completion and errors pass
 * straight through. Disposing cancels the upstream Subscription and replaces it with the CANCELLED
 * sentinel, which is what isDisposed checks.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Adapts a Publisher to Observable without backpressure: everything is requested up front.
 */
public final class FlowableFromPublisher<T> extends Observable<T> {
    final Publisher<? extends T> source;

    public FlowableFromPublisher(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> s) {
        source.subscribe(new PublisherSubscriber<>(s));
    }

    static final class PublisherSubscriber<T> implements ResultListener<T>, Disposable {
        final Observer<? super T> downstream;
        Subscription upstream;

        PublisherSubscriber(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // SubscriptionHelper.validate accepts only the first Subscription, so a second
            // onSubscribe call leaves the stored upstream untouched.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                // The Observer gets its Disposable before demand is requested, so it has been told
                // about the subscription before any onNext can arrive.
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void dispose() {
            upstream.cancel();
            // Swapping in the shared CANCELLED sentinel is the only thing that makes isDisposed
            // report true.
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
