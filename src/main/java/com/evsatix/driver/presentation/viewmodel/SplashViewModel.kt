/*
 * Reads the login flag and the Firebase token from shared preferences, and stores a new token
 * under the same key that the getter reads.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.ViewModel
import c5.SharedPreferencesUtil

class SplashViewModel(
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel() {

    /**
     * Returns false when the flag was never stored.
     */
    fun isLoggedIn(): Boolean = sharedPreferencesUtil.getBoolean("is_logged_in", false)
    fun getFirebaseToken(): String = sharedPreferencesUtil.getString(
        "firebase_token", ""
    )

    fun saveFirebaseToken(token: String) {
        sharedPreferencesUtil.putString(
            "firebase_token",
            token
        )
    }

}
