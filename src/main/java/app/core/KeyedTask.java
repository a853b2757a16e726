package app.core;

/**
 * Callback that carries a key fixed at construction and visible within the package.
 */
public abstract class KeyedTask<K,T> extends BaseCallback<T> {
    final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
