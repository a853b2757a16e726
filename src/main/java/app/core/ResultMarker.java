package app.core;

/**
 * Extends BaseMarker without adding members, serving only as a type tag.
 */
public interface ResultMarker extends BaseMarker {
}
