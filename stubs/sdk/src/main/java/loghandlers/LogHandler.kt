// Stand-in for the logging SDK's log handlers (the SDK is not served here).
package loghandlers

import android.util.Log

interface LogHandler {
    /** [level] is a Logcat priority (Log.INFO, ...). */
    fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, tags: Set<String>)
}

/** Passes each log to every handler in order; [kind] is the SDK's tag for it and changes nothing. */
class CombinedLogHandler(val handlers: Array<LogHandler>, kind: Int) : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, tags: Set<String>) {
        handlers.forEach { it.handleLog(level, message, throwable, attributes, tags) }
    }
}

class LogcatHandler(val serviceName: String) : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, tags: Set<String>) {
        val extra = if (attributes.isEmpty()) "" else " $attributes"
        Log.println(level, serviceName, message + extra + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
