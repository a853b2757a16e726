package app.core;

/**
 * Result of an asynchronous load: exactly one of the two methods is called.
 *
 * @param <T> type of the loaded result
 */
public interface LoadResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
