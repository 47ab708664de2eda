// Stand-in for Firebase Remote Config (not served here): values live in memory.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

class FirebaseRemoteConfig internal constructor() {
    private val values = HashMap<String, String>()

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
