/*
 * Keeps a ConcurrentHashMap from class keys to service objects.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceContainer {

    private Map<Class<?>, Object> serviceMap = new ConcurrentHashMap<>();

}
