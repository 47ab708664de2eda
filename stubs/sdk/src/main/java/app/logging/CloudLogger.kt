// Stand-in for the logging SDK's cloud logger (the SDK is not served here): passes each log to its
// handler, Logcat unless one is set.
package app.logging

import loghandlers.LogHandler
import loghandlers.LogcatHandler

class CloudLogger {
    var handler: LogHandler = LogcatHandler("CloudLogger")
    /** Added to every log; the call's own attributes win on the same key. */
    var attributes: MutableMap<String, Any> = mutableMapOf()
    var tags: MutableSet<String> = mutableSetOf()

    fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>) {
        handler.handleLog(priority, message, throwable, this.attributes + attributes, tags)
    }
}
