package app.core;

/**
 * An {@link Observer3} that can report whether it has been disposed.
 *
 * @param <T> the observed type.
 */
public interface Disposable<T> extends Observer3<T> {
    /**
     * Returns {@code true} if resources are disposed, {@code false} otherwise.
     */
    boolean isDisposed();
}
