/*
 * A file-private zero-argument function that builds a new UShortArrayWrapper.UShortArrayIterator
 * from the held short array on every call.
 */
package app.core

private class UShortArraySupplier(private val shorts: ShortArray) : () -> Any? {
    override fun invoke(): Any {
        return UShortArrayWrapper.UShortArrayIterator(shorts)
    }
}
