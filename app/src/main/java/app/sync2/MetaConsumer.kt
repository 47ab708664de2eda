/*
 * Casts its argument to Map for variant 0 or to Pair for any other variant and discards the
 * result, so a value of the wrong type throws ClassCastException; the companion holds one instance
 * for each variant from 0 to 4.
 */
package app.sync2

/** Checks the argument's type and ignores it. */
class MetaConsumer(private val variant: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> p1 as Map<*, *>
            1 -> p1 as Pair<*, *>
            2 -> p1 as Pair<*, *>
            3 -> p1 as Pair<*, *>
            else -> p1 as Pair<*, *>
        }
    }

    companion object {
        val MAP_CONSUMER = MetaConsumer(0)
        val FIRST_META_CONSUMER = MetaConsumer(1)
        val SECOND_META_CONSUMER = MetaConsumer(2)
        val THIRD_META_CONSUMER = MetaConsumer(3)
        val FOURTH_META_CONSUMER = MetaConsumer(4)
    }
}
