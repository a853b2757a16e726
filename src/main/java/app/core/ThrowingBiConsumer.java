/*
 * Two-argument callback whose body may throw checked exceptions.
 */
package app.core;

public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 t1, T2 t2) throws Exception;
}
