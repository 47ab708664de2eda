package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.ServerTimeUtil
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.source.remote.api.Resource
import f4.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for app-level operations: app version check and server time sync.
 */
class AppViewModel(
    private val appRepository: AppRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel() {

    companion object {
        private val TAG: String = AppViewModel::class.java.simpleName
    }

    private val mutableAppVersion = MutableLiveData<Resource<Any>>()
    val appVersion: LiveData<Resource<Any>> get() = mutableAppVersion

    private val mutableServerTime = MutableLiveData<Resource<Any>>()
    val serverTime: LiveData<Resource<Any>> get() = mutableServerTime

    private val lastServerTimeSyncTime: Long
        get() = sharedPreferencesUtil.getLong("last_server_time_sync_time", 0L)

    /**
     * Fetches the app version from the server.
     */
    fun fetchAppVersion() {
        AppLogger.debug(TAG, "getAppVersion: called")
        // The work runs on the IO dispatcher, so results go through postValue. LiveData may merge
        // a quick Loading with the result, so observers can miss Loading.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableAppVersion.postValue(Resource.Loading)
                val result = appRepository.getAppVersion("da")
                mutableAppVersion.postValue(result.convertResource(result))
            } catch (e: Exception) {
                AppLogger.error(TAG, "getAppVersion ${e.message}")
                // A null exception message becomes the text "null" here.
                mutableAppVersion.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Fetches the current server time from the server.
     */
    fun fetchServerTime() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableServerTime.postValue(Resource.Loading)
                val result = appRepository.getServerTime()
                mutableServerTime.postValue(result.convertResource(result))
            } catch (e: Exception) {
                AppLogger.error(TAG, "getServerTime ${e.message}")
                mutableServerTime.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Checks if elapsed time offset has been set.
     */
    fun hasElapsedTimeOffset(): Boolean = sharedPreferencesUtil.isElapsedTimeOffsetSet()

    /**
     * Saves the last server time sync timestamp.
     */
    fun saveLastServerTimeSyncTime() {
        val currentTime = ServerTimeUtil.currentServerTime(sharedPreferencesUtil)
        // Stored in server time, the same clock isTimeSyncExpired reads, so both sides of its
        // subtraction agree.
        sharedPreferencesUtil.putLong("last_server_time_sync_time", currentTime)
    }

    /**
     * Saves the elapsed time offset from the server time.
     */
    fun saveElapsedTimeOffset(serverTime: Long) {
        // Positive when the device clock is ahead: local 1,000,500 against server 1,000,000 stores
        // 500.
        val offset = System.currentTimeMillis() - serverTime
        AppLogger.info(TAG, "saveServerTime delta: $offset")
        sharedPreferencesUtil.putLong("elapsed_real_time_offset", offset)
    }

    /**
     * Checks if server time synchronization has expired (returns true if more than 1 hour since last sync).
     */
    fun isTimeSyncExpired(): Boolean {
        // Zero is the default for an unset key, so a device that has never synced always counts as
        // expired.
        if (lastServerTimeSyncTime == 0L) return true
        // 60 * 60 * 1000 = 3,600,000 ms, one hour; exactly one hour since the last sync is not yet
        // expired.
        return (ServerTimeUtil.currentServerTime(sharedPreferencesUtil) - lastServerTimeSyncTime) > (60 * 60 * 1000)
    }
}
