/*
 * Declares a single callback that is handed a Disposable.
 */
package app.core;

public interface SubscriptionListener {
    void subscribe(Disposable d);
}
