package app.core;

import io.reactivex.Observer;

/**
 * An {@link Observer} that can report whether it has been disposed.
 *
 * @param <T> the observed type.
 */
public interface Disposable<T> extends Observer<T> {
    /**
     * Returns {@code true} if resources are disposed, {@code false} otherwise.
     */
    boolean isDisposed();
}
