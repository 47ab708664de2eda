/*
 * Keeps the permission screen's per-session flags in plain fields and writes lasting flags and
 * counts through AppPrefs. The fields reset whenever the view model is recreated; values written
 * through the save methods persist.
 */
package app.viewmodel

import android.Manifest
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs

/** The permission screen's state; flags and counts are kept in [appPrefs]. */
class PreferencesViewModel(val appPrefs: AppPrefs) : ViewModel() {
    /** Held only in memory, unlike values written through savePermission. */
    var granted = false

    /** Background location is asked for once; afterwards the screen opens the app settings. */
    var backgroundPermissionRequested = false

    /** The fine-location request state last worked out by the permission screen. */
    var locationRequestState = 0

    fun setPermissionState(state: Int) {
        locationRequestState = state
    }

    fun savePermission(permissionName: String, value: Boolean) {
        appPrefs.setBooleanPref(permissionName, value)
    }

    fun markLoggedIn() {
        appPrefs.setBooleanPref("is_logged_in", true)
    }

    /** How many times location was denied, stored under the permission's name. */
    fun setLocationAttempts(count: Int) {
        // Written straight through the SharedPreferences editor with apply(), so the write
        // finishes in the background. The key is the full permission string.
        appPrefs.prefs.edit().putInt(Manifest.permission.ACCESS_FINE_LOCATION, count).apply()
    }
}
