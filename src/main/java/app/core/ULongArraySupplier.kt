/*
 * A file-private zero-argument function that builds a new ULongArrayWrapper.ULongArrayIterator
 * from the held long array on every call.
 */
package app.core

private class ULongArraySupplier(
    private val longs: LongArray
) : () -> Any? {
    override fun invoke(): Any {
        return ULongArrayWrapper.ULongArrayIterator(longs)
    }
}
