/*
 * Supplier whose get may throw any Exception; its type parameters T1 to T8 do not appear in get.
 */
package app.core;

public interface ThrowingSupplier8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
   R get() throws Exception;
}
