package app.core;

/**
 * Empty package-private final class with no members or state.
 */
final class LongSparseArrayHelper {

}
