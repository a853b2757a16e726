/*
 * Flowable base for tasks identified by a key fixed at construction.
 */
package app.core;

import io.reactivex.Flowable;

public abstract class KeyedTask<K,T> extends Flowable<T> {
    final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
