package app.filewalk

import java.io.ByteArrayOutputStream

/**
 * Subclass of `ByteArrayOutputStream` that exposes `buf`
 * variable.
 */
internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Returns the live internal array, not a copy. Only the first size() bytes hold written data.
     */
    fun getBuffer(): ByteArray {
        return buf
    }
}
