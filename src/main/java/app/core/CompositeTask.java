/*
 * Marker interface that adds nothing to ValueCallback2 beyond a distinct type.
 */
package app.core;

public interface CompositeTask extends ValueCallback2 {
}
