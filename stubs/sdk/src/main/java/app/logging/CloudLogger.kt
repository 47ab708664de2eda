// Stand-in for the logging SDK's cloud logger (the SDK is not served here): writes to Logcat.
package app.logging

import android.util.Log

class CloudLogger {
    fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>) {
        Log.println(priority, "CloudLogger", "$message $attributes" + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
