/*
 * Supplier whose get may throw any Exception; its type parameters T1 to T7 do not appear in get.
 */
package app.core;

public interface ThrowingSupplier7<T1, T2, T3, T4, T5, T6, T7, R> {
   R get() throws Exception;
}
