// Stand-in for Firebase Remote Config (not served here): values live in memory. A key reads, in
// order: the local setting (system property "remoteconfig.<key>"), the defaults from
// setDefaultsAsync, else "". There is no server, so nothing is fetched or pushed.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor() {
    private val defaults = HashMap<String, String>()

    @Synchronized
    fun getString(key: String): String =
        System.getProperty("remoteconfig.$key") ?: defaults[key] ?: ""

    /**
     * The settings are ignored, while Firebase applies their fetch timeout and minimum fetch
     * interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Replaces the defaults with the `<defaultsMap><entry><key/><value/></entry>` XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = HashMap<String, String>()
        val parser = appContext().resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null && value != null) parsed[key] = value
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        return Tasks.forResult(null)
    }

    /** There is no server to fetch from: nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    /** Result: whether any fetched value was activated; there never is one. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** No update is ever pushed, so the listener is never called. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {}

    private fun appContext(): Context =
        runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
            ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

class FirebaseRemoteConfigSettings private constructor() {
    /**
     * This builder has no setters, unlike Firebase's builder.
     */
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class ConfigUpdate

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
