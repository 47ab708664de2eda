// Stand-in for the analytics SDK (not served here): events go to Logcat.
package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import org.json.JSONObject

class Analytics private constructor() {
    @Volatile
    private var context: Context? = null
    var foregroundTrackingEnabled = false

    @Synchronized
    fun initialize(context: Context): Analytics {
        this.context = context.applicationContext
        return this
    }

    /** False, with an error in Logcat, until initialize has run. */
    fun checkInitialized(caller: String): Boolean {
        if (context != null) return true
        AnalyticsTracker.logger.log(Log.ERROR, "Call initialize() before $caller")
        return false
    }

    fun logEvent(name: String, properties: JSONObject?) {
        if (name.isEmpty() || !checkInitialized("logEvent()")) return
        AnalyticsTracker.logger.log(Log.DEBUG, "event $name $properties")
    }

    fun trackEvent(name: String, properties: JSONObject?) = logEvent(name, properties)

    /** The user the following events belong to. */
    var userId: String? = null

    @JvmName("setUserIdentifier")
    fun setUserId(id: String?) {
        userId = id
    }

    fun track(name: String, properties: JSONObject?) = logEvent(name, properties)

    companion object {
        private val default = Analytics()

        @JvmStatic
        fun getInstance() = default

        @JvmStatic
        fun instance() = default
    }
}

/** The SDK's foreground tracking: nothing here reads whether the app is in the foreground. */
class ForegroundCallbacks : Application.ActivityLifecycleCallbacks {
    var tracker: Analytics? = null

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object AnalyticsTracker {
    val logger = TrackerLogger()
}

/** Writes to Logcat from [level] (a Logcat priority) up. */
class TrackerLogger {
    @Volatile
    var level = TrackerLogLevel.DEFAULT.priority

    fun log(priority: Int, message: String) {
        if (priority >= level) Log.println(priority, "Analytics", message)
    }
}

enum class TrackerLogLevel(val priority: Int) { DEFAULT(Log.INFO) }
