/*
 * Orders mutually comparable values, either naturally or reversed, through two shared instances.
 */
package ordering

import java.util.Comparator

// Kind 0 compares in natural order, any other kind in reverse order.
internal class ComparableOrder(val kind: Int) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (kind) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns the opposite shared instance instead of wrapping this one, so reversing any instance
     * gives NATURAL or REVERSED.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return when (kind) {
            0 -> REVERSED
            else -> NATURAL
        }
    }

    companion object {
        val NATURAL = ComparableOrder(0)
        val REVERSED = ComparableOrder(1)
    }
}
