// Stand-in for the logging SDK's internal logger (the SDK is not served here).
package internallog

import sdklog.SdkLogger
import targets.LogTarget

interface InternalLogger {
    /** [level] is the SDK's level as the app passes it: 1 verbose, 2 debug, 3 info, 4 warn, 5 error. */
    fun log(level: Int, target: LogTarget, message: () -> String, throwable: Throwable?, onlyOnce: Boolean)

    companion object {
        val instance: InternalLogger = SdkLogger()
    }
}
