// Stand-in for a message builder of the logging SDK (the SDK is not served here).
package app.util.text

/** A lazily built SDK message about [name]; kind 13: a core is already registered under it. */
class LogMessage(val name: String, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        13 -> "An SDK core is already registered under $name; the new one is not stored."
        else -> name
    }
}
