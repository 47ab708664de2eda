/*
 * Wraps a data byte array and optional metadata bytes, and compares, hashes and prints them by
 * content rather than by array identity, so two events holding equal bytes are equal.
 */
package app.filter

class RawBatchEvent(val data: ByteArray, val metadata: ByteArray = EMPTY) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RawBatchEvent
        return (data.contentEquals(other.data) && metadata.contentEquals(other.metadata))
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + metadata.contentHashCode()
        return result
    }

    override fun toString(): String = "RawBatchEvent(data=${data.contentToString()}, metadata=${metadata.contentToString()})"

    companion object {
        /**
         * Shared default for metadata when none is given.
         */
        val EMPTY = byteArrayOf()
    }
}
