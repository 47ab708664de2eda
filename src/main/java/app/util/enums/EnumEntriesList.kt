/*
 * Read-only list view over an enum's entries array that finds elements through their ordinal
 * instead of scanning the array.
 */
package app.util.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    /**
     * An element counts as present only if the entry at its ordinal is that same constant; an
     * out-of-range ordinal yields null and fails.
     */
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) == element

    override fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index are always equal.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

}
