/*
 * Stores permission answers and the logged-in flag as booleans in shared preferences.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.ViewModel
import util.SharedPreferencesUtil

class PermissionViewModel(
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel() {


    /**
     * This is held only in memory, so it resets whenever the ViewModel is recreated.
     */
    var granted = false

    fun savePermission(permissionName: String, value: Boolean) {
        sharedPreferencesUtil.putBoolean(permissionName, value)
    }

    fun markLoggedIn() {
        sharedPreferencesUtil.putBoolean("is_logged_in",true)
    }



}
