/*
 * Marker for adapters that RuntimeTypeAdapterHelper ranks alongside reflective ones.
 */
package app.core;

public interface RuntimeTypeMarker {
}
