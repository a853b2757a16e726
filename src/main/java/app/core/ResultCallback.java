package app.core;

/**
 * Callback that receives an Observer2 when a result is ready.
 */
public interface ResultCallback {
    void onResult(Observer2 observer2);
}
