/*
 * A file-private zero-argument function that builds a new UIntArrayWrapper.UIntArrayIterator from
 * the held int array on every call.
 */
package app.core

private class UIntArraySupplier(
    private val ints: IntArray
) : () -> Any? {
    override fun invoke(): Any {
        return UIntArrayWrapper.UIntArrayIterator(ints)
    }
}
