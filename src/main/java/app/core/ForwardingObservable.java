/*
 * Relays every event unchanged from the source to one observer. After disposal or a terminal event
 * it drops its references to both sides. Both fields are swapped for EmptyComponent placeholders,
 * so later events go to an observer that ignores them. isDisposed then reports the placeholder's
 * state.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class ForwardingObservable<T> extends SourceAdapter<T, T> {
    public ForwardingObservable(ObservableSource<T> singleSource) {
        super(singleSource);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ForwardingObserver<>(observer));
    }

    static final class ForwardingObserver<T> implements Observer<T>, Disposable {
        Disposable upstream;

        Observer<? super T> downstream;

        ForwardingObserver(Observer<? super T> observer) {
            downstream = observer;
        }

        @Override
        public final void dispose() {
            // The current upstream is saved before the fields are cleared, so the real
            // subscription is still the one disposed.
            Disposable andSet = upstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            andSet.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Accepts only the first subscription; the downstream then receives this relay as its
            // disposable.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable th) {
            // The real observer is captured before the fields are cleared, so this error reaches
            // it once and any later event reaches only the placeholder.
            Observer<? super T> andSet = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            andSet.onError(th);
        }

        @Override
        public final void onComplete() {
            Observer<? super T> andSet = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            andSet.onComplete();
        }
    }
}
