// Stand-in for the logging SDK's logger builder (the SDK is not served here).
package remotelogs

import android.util.Log
import app.logs.LogsFeature
import fallback.NoOpHandler
import loghandlers.LogHandler
import monitoring.Monitoring
import sdkcore.SdkCore
import kotlin.random.Random

class LoggerBuilder {
    /** Kept as set; there is no network info or RUM context to attach here. */
    var networkInfoEnabled = false
    var bundleWithRumEnabled = false
    var logcatLogsEnabled = false
    /** Percent of logs the remote handler keeps (0..100). */
    var sampleRate = 100.0f
    var loggerName: String? = null
    var serviceName: String? = null
    val sdkCore: SdkCore = Monitoring.getInstance(null)

    /** Keeps a sampled share of the logs in [feature]'s events; drops all without the feature. */
    fun buildRemoteHandler(core: SdkCore, feature: LogsFeature?): LogHandler {
        if (feature == null) {
            Log.w("Monitoring", "The logs feature is not registered; remote logs are dropped.")
            return NoOpHandler(28)
        }
        val rate = sampleRate
        val service = serviceName ?: core.getService()
        val name = loggerName
        return object : LogHandler {
            override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, tags: Set<String>) {
                if (Random.nextFloat() * 100f >= rate) return
                feature.events.add(
                    mapOf(
                        "level" to level, "message" to message, "logger" to name, "service" to service,
                        "error" to throwable?.let { Log.getStackTraceString(it) },
                        "attributes" to attributes.toMap(), "tags" to tags.toSet(), "date" to System.currentTimeMillis()
                    )
                )
            }
        }
    }
}
