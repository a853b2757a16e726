package app.core;

/**
 * Receives one kind of answer of the address services (regions, places, zip codes).
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
