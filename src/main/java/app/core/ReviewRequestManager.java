package app.core;

/**
 * Marks that the write-review screen has started its requests; created on the screen's first
 * request.
 */
public final class ReviewRequestManager {
}
