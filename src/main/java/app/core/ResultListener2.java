package app.core;

/**
 * Reports either a failure with a message or completion.
 */
public interface ResultListener2 {
    void onError(String message);
    void onComplete();
}
