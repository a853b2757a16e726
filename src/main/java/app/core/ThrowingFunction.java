/*
 * Function from T to R whose apply may throw checked exceptions.
 */
package app.core;

public interface ThrowingFunction<T, R> {
    R apply(T value)throws Exception;
}
