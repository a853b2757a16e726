/*
 * Callback contract with one method for a failure message and one for successful completion.
 */
package app.core;

public interface CompletionListener {
    void onError(String message);
    void onComplete();
}
