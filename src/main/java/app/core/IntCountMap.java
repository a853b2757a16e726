/*
 * Wraps a thread-safe map from string keys to integer values, reachable across the package.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class IntCountMap {
    ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();
}
