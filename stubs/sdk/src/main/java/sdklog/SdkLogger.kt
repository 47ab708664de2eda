// Stand-in for the logging SDK's internal logger implementation (the SDK is not served here).
package sdklog

import android.util.Log
import internallog.InternalLogger
import monitoring.Monitoring
import targets.LogTarget
import java.util.Collections

/** Writes to Logcat when the level reaches Monitoring.verbosity; an onlyOnce message is written once. */
class SdkLogger : InternalLogger {
    private val written = Collections.synchronizedSet(HashSet<String>())

    override fun log(level: Int, target: LogTarget, message: () -> String, throwable: Throwable?, onlyOnce: Boolean) {
        val priority = level + 1
        if (priority < Monitoring.verbosity) return
        val text = message()
        if (onlyOnce && !written.add(text)) return
        Log.println(priority, "Monitoring", text + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
