/*
 * Generic single-method interface that returns a value of type R on demand.
 */
package app.core;

// 函数式接口（只声明一个方法的接口)
public interface ValueSupplier<R> {
    R get();
}
