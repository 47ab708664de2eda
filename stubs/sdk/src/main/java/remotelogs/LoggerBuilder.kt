// Stand-in for the logging SDK's logger builder (the SDK is not served here).
package remotelogs

import android.util.Log
import app.logs.LogsFeature
import fallback.NoOpHandler
import loghandlers.LogHandler
import monitoring.Monitoring
import sdkcore.SdkCore

class LoggerBuilder {
    /** Kept as set; there is no network info or RUM context to attach here, and nothing is sent. */
    var networkInfoEnabled = false
    var bundleWithRumEnabled = false
    var logcatLogsEnabled = false
    /** Percent of logs sent remotely (0..100). */
    var sampleRate = 100.0f
    var loggerName: String? = null
    var serviceName: String? = null
    val sdkCore: SdkCore = Monitoring.getInstance(null)

    /** Nothing is uploaded from here: remote logs are dropped, with a warning when the feature is missing. */
    fun buildRemoteHandler(core: SdkCore, feature: LogsFeature?): LogHandler {
        if (feature == null) Log.w("Monitoring", "The logs feature is not registered; remote logs are dropped.")
        // The handler is returned even when the feature is present, unlike the SDK, whose handler
        // writes logs for upload.
        return NoOpHandler(28)
    }
}
