package app.core


/**
 * Persistent context for the coroutine.
 * It is an indexed set of [Element] instances.
 * An indexed set is a mix between a set and a map.
 * Every element in this set has a unique [Key2].
 */
interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key2<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     * @param R the return value type of [operation].
     * @param initial the initial value of the accumulator.
     * @param operation the operation to be applied to the elements in this context.
     */
    public fun <R> fold(initial: R, operation: BiMapper<in R, in Element, out R>): R

    /**
     * Returns a context containing elements from this context and elements from other [context].
     *
     * If both contexts have an element with the same key, the element from the other [context] is
     * used. If the elements have the same key but are different objects, the element from this
     * context is replaced in the resulting context by the element from other [context].
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext.INSTANCE) this else // fast path -- avoid lambda creation
                    context.fold(this) { acc, element ->
                        val removed = acc.minusKey(element.key)
                        // If dropping the key left nothing, the new element on its own is the
                        // whole result.
                        if (removed === EmptyCoroutineContext.INSTANCE) element else {
                            // keep the interceptor last in the context
                            val interceptor = removed[ConfigOptions.instance]
                            // With no ConfigOptions element present, the new element is appended
                            // on the right.
                            if (interceptor == null) CombinedContext(removed, element) else {
                                // Take ConfigOptions out so it can be put back after the new
                                // element.
                                val left = removed.minusKey(ConfigOptions.instance)
                                // When only the interceptor was left, the result is just the new
                                // element followed by the interceptor.
                                if (left === EmptyCoroutineContext.INSTANCE) CombinedContext(element, interceptor) else
                                    CombinedContext(CombinedContext(left, element), interceptor)
                            }
                        }
                    }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key2<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key2<E : Element>

    /**
     * An element of the [CoroutineContext]. An element of the context is a singleton context by itself.
     */
    public interface Element : CoroutineContext {
        /**
         * A key of this context element.
         */
        public val key: Key2<*>

        /**
         * A single element matches only its own key. The unchecked cast holds only if a Key2<E> is
         * used solely for elements of type E.
         */
        public override operator fun <E : Element> get(key: Key2<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null
    }
}

/**
 * A context of the elements of [left] followed by [element] (the stdlib's CombinedContext is
 * internal).
 */
private class CombinedContext(private val left: CoroutineContext, private val element: CoroutineContext.Element) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? =
            element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: BiMapper<in R, in CoroutineContext.Element, out R>): R =
            operation.apply(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext.INSTANCE -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
