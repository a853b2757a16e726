/*
 * Provides the single empty coroutine context, which holds no elements. get finds nothing and
 * returns null, fold returns its initial value unchanged, minusKey returns the same instance and
 * plus returns the other context. Each method checks its argument for null first.
 */
package app.core;

public final class EmptyCoroutineContext implements CoroutineContext {
    /**
     * The private constructor makes this the only instance.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key2<?> key) {
        ObjectUtils.checkNotNull(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Adding to the empty context gives the other context itself.
        ObjectUtils.checkNotNull(context, "context");
        return context;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because there are no elements to hash.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final <R> R fold(R r, BiMapper<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        ObjectUtils.checkNotNull(operation, "operation");
        return r;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key2<E> key) {
        ObjectUtils.checkNotNull(key, "key");
        return null;
    }
}
