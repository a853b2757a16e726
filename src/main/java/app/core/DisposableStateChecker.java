package app.core;

import io.reactivex.disposables.Disposable;

/**
 * Reports whether a Disposable is active, cancelled or done.
 */
public interface DisposableStateChecker {
    boolean isActive(Disposable disposable);

    boolean isCancelled(Disposable disposable);

    boolean isDone(Disposable disposable);
}
