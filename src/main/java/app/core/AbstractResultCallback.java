package app.core;

/**
 * Joins BaseCallback, an identity-typed Mapper and ResultListener, adding no members itself.
 */
public abstract class AbstractResultCallback<T> extends BaseCallback<T> implements Mapper<T, T>, ResultListener<T> {
}
