package app.core;

/**
 * Builds a DataLoader from the given LoaderRegistry.
 */
public interface Transformer<T, Y> {
    DataLoader<T, Y> convert(LoaderRegistry registry);
}
