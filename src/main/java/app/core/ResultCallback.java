package app.core;

import io.reactivex.CompletableObserver;

/**
 * Callback that receives a CompletableObserver when a result is ready.
 */
public interface ResultCallback {
    void onResult(CompletableObserver observer);
}
