/*
 * An empty marker interface with no members and no behavior.
 */
package app.core;

public interface PlaceholderMarker {
}
