/*
 * Routes each log line either to a CloudLogger or to Logcat, depending on its tag. A tag goes to
 * the cloud only if it is in the set parsed from the remote config key log_config and cloudLogger
 * has been assigned. Otherwise the line is written to Logcat with an "ALog: " prefix. Cloud
 * entries carry a driver_id attribute read from DriverSharedPreference through
 * PermissionUtils.context, falling back to "default".
 */
package app.audio

import android.content.Context.MODE_PRIVATE
import app.util.PermissionUtils
import android.util.Log
import app.logging.CloudLogger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object RemoteLogger {

    /**
     * Empty until updateLogTags succeeds, so until then every line goes to Logcat.
     */
    private var enabledTags = hashSetOf<String>()
    var cloudLogger: CloudLogger? = null

    fun updateLogTags() {
        val param = Firebase.remoteConfig.getString("log_config")
        // An empty config string keeps the previous tag set rather than clearing it.
        if (param.isNotEmpty()) {
            val type: Type = object : TypeToken<HashSet<String?>?>() {}.type
            enabledTags = Gson().fromJson(param, type)
            Log.d("DLog", "LogTags updated")
        }
    }

    /**
     * Generates Java overloads so Java callers can omit the trailing optional arguments.
     */
    @JvmOverloads
    fun logInfo(
      tag: String,
      message: String,
      extraAttributesParamName: String = "",
      extraAttributes: Map<String, Any> = emptyMap()
    ) {
        if (enabledTags.contains(tag) && cloudLogger != null) {
            // The extra attributes are nested under a single key rather than merged into the top
            // level.
            cloudLogger!!.log(Log.INFO, tag + " " + message, null, buildLogAttributes(extraAttributesParamName, extraAttributes))
        } else {
            Log.i(tag, "ALog: $message")
        }
    }

    fun logDebug(tag: String, message: String) {
        if (enabledTags.contains(tag) && cloudLogger != null) {
            cloudLogger!!.log(Log.DEBUG, tag + " " + message, null, buildLogAttributes())
        } else {
            Log.d(tag, "ALog: $message")
        }
    }

    @JvmOverloads
    fun logError(tag: String, message: String, t: Throwable? = null) {
        if (enabledTags.contains(tag) && cloudLogger != null) {
            cloudLogger!!.log(Log.ERROR, "$tag $message", t, buildLogAttributes())
        } else {
            Log.e(tag, "ALog: $message", t)
        }
    }


    private fun buildLogAttributes(
      key:String="",
      value: Map<String, Any> =mapOf()
    ): LinkedHashMap<String, Any> {
        // Stays "default" when PermissionUtils.context is null or no driver id is stored.
        var driverId = "default"
        val context = PermissionUtils.context
        if(context!=null) {
            val prefs =context.getSharedPreferences("DriverSharedPreference", MODE_PRIVATE)
            driverId = prefs.getString("driver_id", "default") ?: driverId
        }
        val logAttr = linkedMapOf<String, Any>(
          "driver_id" to driverId,
        )
        // Example: key "trip" with {"id" to 5} gives {driver_id=..., trip={id=5}}; with an empty
        // map the key is ignored and only driver_id is sent.
        if(value.isNotEmpty()){
            logAttr[key] = value
        }
        return logAttr
    }
}
