package app.core;

/**
 * Reports whether a Disposable2 is active, cancelled or done.
 */
public interface DisposableStateChecker {
    boolean isActive(Disposable2 disposable);

    boolean isCancelled(Disposable2 disposable);

    boolean isDone(Disposable2 disposable);
}
