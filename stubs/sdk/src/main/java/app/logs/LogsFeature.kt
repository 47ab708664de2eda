// Stand-in for the logging SDK's logs feature (the SDK is not served here): keeps the events it is
// given in memory instead of uploading them.
package app.logs

import com.google.firebase.remoteconfig.b_2
import sdkcore.SdkCore
import java.util.concurrent.CopyOnWriteArrayList

class LogsFeature(val sdkCore: SdkCore, val configuration: b_2) {
    val name = "logs"
    val events = CopyOnWriteArrayList<Map<String, Any?>>()
}
