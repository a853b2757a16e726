package app.core;

/**
 * Implementations supply their type as a CoroutineContext.
 */
public interface KClassProvider<T> {
    CoroutineContext getType();
}
