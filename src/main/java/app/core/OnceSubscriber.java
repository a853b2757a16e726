/*
 * Base Observer that stores the first upstream Disposable it receives and rejects any later one.
 * Subclasses supply onNext, onError and onComplete.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Holds at most one upstream. A second onSubscribe disposes the incoming Disposable and reports a
 * ProtocolViolationException unless the stored upstream is the DISPOSED marker.
 */
public abstract class OnceSubscriber<T> implements Observer<T> {

    /**
     * This stays null until the first successful onSubscribe and is then never replaced.
     */
    private Disposable upstream;

    @Override
    public final void onSubscribe(Disposable d) {
        final Disposable current = upstream;
        final Class<?> next = getClass();
        // A null Disposable throws a NullPointerException before any state is read or changed.
        ObjectHelper.requireNonNull(d, "next is null");
        boolean setOnce = false;
        if (current == null) {
            setOnce = true;
        } else {
            // Every repeated call disposes the incoming Disposable, whether or not it is reported.
            d.dispose();
            if (current != DisposableHelper.DISPOSED) {
                String className = next.getName();
                // 175 is only the builder's initial capacity and does not limit the message.
                StringBuilder tmpInstanceStrBuilder = new StringBuilder(175);
                tmpInstanceStrBuilder.append("It is not allowed to subscribe with a(n) ").append(className)
                .append(" multiple times. Please create a fresh instance of ").append(className)
                .append(" and subscribe that to the target source instead.");
                // The violation goes to RxPlugins.reportError, not to this observer's onError.
                RxPlugins.reportError(new ProtocolViolationException(tmpInstanceStrBuilder.toString()));
            }
        }
        if (setOnce) {
            upstream = d;
        }
    }

}
