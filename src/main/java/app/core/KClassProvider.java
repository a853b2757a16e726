package app.core;

/**
 * Implementations supply their type as a Context2.
 */
public interface KClassProvider<T> {
    Context2 getType();
}
