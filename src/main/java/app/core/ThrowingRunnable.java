/*
 * Runnable-like interface whose run may throw any checked exception.
 */
package app.core;

public interface ThrowingRunnable {
    void run() throws Exception;
}
