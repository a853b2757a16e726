/*
 * An RxJava Function whose apply ignores its input and returns null.
 */
package app.core;

import io.reactivex.functions.Function;

public class DefaultFunction<T, R> implements Function<T, R> {
    @Override
    public R apply(T value) throws Exception {
        return null;
    }
}
