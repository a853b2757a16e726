/*
 * A one-argument callback whose accept may throw any exception, checked ones included.
 */
package app.core;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
