// Stand-in for Firebase Remote Config (not served here): values live in memory. A key reads, in
// order: a value pushed with setValue once activated, the local setting (system property
// "remoteconfig.<key>"), the defaults from setDefaultsAsync, else "".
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
    private val pending = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()
    private var settings: FirebaseRemoteConfigSettings? = null

    @Synchronized
    fun getString(key: String): String =
        active[key] ?: System.getProperty("remoteconfig.$key") ?: defaults[key] ?: ""

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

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

    /** There is no server to fetch from: this activates what setValue pushed. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    /** Result: whether any pushed value was activated. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val changed = pending.isNotEmpty()
        active.putAll(pending)
        pending.clear()
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        listeners.add(listener)
    }

    /** For tests: a value as if the server pushed it; listeners hear of it, activate() applies it. */
    fun setValue(key: String, value: String) {
        val toNotify = synchronized(this) {
            pending[key] = value
            listeners.toList()
        }
        toNotify.forEach { it.onUpdate(ConfigUpdate(setOf(key))) }
    }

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
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
