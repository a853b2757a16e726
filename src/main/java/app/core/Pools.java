/*
 * Fixed-capacity object pools that let callers reuse instances instead of allocating new ones.
 * SimplePool keeps released objects in an array used as a stack, and SynchronizedPool wraps the
 * same two operations in a private lock so they can be called from several threads.
 */
package app.core;

public final class Pools {

    public static interface Pool<T> {

        T acquire();

        boolean release(T element);
    }

    public static class SimplePool<T> implements Pool<T> {
        private final Object[] items;
        /**
         * Count of pooled items; slots 0 to size-1 hold them and the remaining slots are null.
         */
        private int size;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            items = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            // Takes the most recently released item: after releasing a then b, acquire returns b;
            // it returns null when the pool is empty.
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) items[lastPooledIndex];
                items[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // Identity scan over the pooled items, so releasing the same object twice throws; when
            // the pool is full it returns false and keeps nothing.
            if (isInPool(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            if (size < items.length) {
                items[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        private boolean isInPool(T instance) {
            for (int i = 0; i < size; i++) {
                if (items[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        private final Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }
}
