/*
 * Lazily builds a log message about a map entry: kind 0 names the key whose value was dropped, and
 * any other kind names the ignored attribute.
 */
package app.telemetry

import java.util.Locale

class SerializationErrorMessage(val entry: MutableMap.MutableEntry<Any?, Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> String.format(Locale.US, "Error serializing value for key %s, value was dropped.", entry.key)
        else -> "\"$entry\" is an invalid attribute, and was ignored."
    }
}
