/*
 * Casts the input to Number, truncates it with toLong (3.9 becomes 3) and compares it with
 * expected; null or non-Number input throws ClassCastException.
 */
package app.messaging.filters

class LongMatchPredicate(private val expected: Long) : Function1<Any?, Boolean> {
    override fun invoke(raw: Any?): Boolean = (raw as Number).toLong() == expected
}
