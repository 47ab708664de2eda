// Stand-in for the logging SDK's logs feature (the SDK is not served here): nothing is uploaded.
package app.logs

import com.google.firebase.remoteconfig.b_2
import sdkcore.SdkCore

class LogsFeature(sdkCore: SdkCore, configuration: b_2) {
    val name = "logs"
}
