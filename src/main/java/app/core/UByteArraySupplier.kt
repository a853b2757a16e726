/*
 * A file-private zero-argument function that builds a new UByteArrayWrapper.UByteArrayIterator
 * from the held byte array on every call.
 */
package app.core

private class UByteArraySupplier(private val bytes: ByteArray) : () -> Any? {
    override fun invoke(): Any {
        return UByteArrayWrapper.UByteArrayIterator(bytes)
    }
}
