/*
 * Returns a per-kind result from one Function1 type, chosen by the kind given at construction:
 * kind 1 reads "priority" with a default of 1, kind 2 reads "ti", kinds 3 to 8 test for String or
 * Number, and kind 0 returns Unit.
 */
package app.messaging.filters

import java.util.Date
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class InAppFieldCheck(arity: Int, private val kind: Int) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> {
            // Kinds 1 and 2 throw ClassCastException unless the argument is a JSONObject.
            val inApp = p1 as JSONObject
            inApp.optInt("priority", 1)
        }

        2 -> {
            val inApp = p1 as JSONObject
            // The default is the current time in whole epoch seconds as text, e.g. 5000 ms gives
            // "5".
            inApp.optString("ti", (Date().time / 1000).toString())
        }

        3 -> p1 is String
        4 -> p1 is String
        5 -> p1 is Number
        6 -> p1 is Number
        7 -> p1 is String
        else -> p1 is String
    }

    companion object {
        val ACCEPT_STRING = InAppFieldCheck(1, 0)
        val PRIORITY = InAppFieldCheck(1, 1)
        val TIMESTAMP = InAppFieldCheck(1, 2)
        val IS_STRING_INAPP = InAppFieldCheck(1, 3)
        val IS_STRING_A = InAppFieldCheck(1, 4)
        val IS_NUMBER_A = InAppFieldCheck(1, 5)
        val IS_NUMBER_B = InAppFieldCheck(1, 6)
        val IS_STRING_B = InAppFieldCheck(1, 7)
        val IS_STRING_C = InAppFieldCheck(1, 8)
    }
}
