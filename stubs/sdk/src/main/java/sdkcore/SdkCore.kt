// Stand-in for the logging SDK's core interface (the SDK is not served here).
package sdkcore

import app.logs.LogsFeature
import coreimpl.SdkFeature

interface SdkCore {
    fun registerFeature(feature: LogsFeature)
    fun getFeature(name: String): SdkFeature?
    fun getService(): String?
}
