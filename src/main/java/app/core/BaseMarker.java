/*
 * Generic listener contract: callers hand each value of type T to onValue, which returns nothing.
 */
package app.core;

/**
 * 接收单个值的回调
 */
public interface BaseMarker<T> {
    void onValue(T value);
}
