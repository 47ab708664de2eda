/*
 * Holds update-related and server-time state as LiveData. The server's version answer feeds
 * updateCheck, and a store-update flag feeds updateDialogData. isUpdateAvailable asks the Play
 * update manager directly. fetchDataFromFireBase and syncServerTime only start coroutines in
 * viewModelScope, so their work is cancelled when the ViewModel is cleared. The mediators copy
 * their sources only while something observes them, so a value posted before anything observes
 * appears as the latest value once an observer attaches.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.data.repository.AppRepository
import com.evsatix.driver.data.model.response.VersionResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AppUpdateViewModel(val appRepository: AppRepository, val session: AppPrefs?) :
    ViewModel() {
    private val _updateStatus = MutableLiveData<UpdateState>()
    val updateStatus: LiveData<UpdateState> = _updateStatus

    /** The config/version answer. */
    val _updateStatusData = MutableLiveData<Resource<*>>()

    /** The driver/current/time answer. */
    val _updateCheckData = MutableLiveData<Resource<*>>()
    val serverTimeData: LiveData<Resource<*>> = _updateCheckData

    val versionData: LiveData<Resource<*>> = _updateStatusData

    /** Whether the server forces its version, and that version, from the config/version answer. */
    val updateCheck: LiveData<Pair<Boolean, String>> = MediatorLiveData<Pair<Boolean, String>>().apply {
        // Only a Success whose inner data is non-null sets a value; Loading and Error leave the
        // last forced/version pair unchanged.
        addSource(_updateStatusData) { resource ->
            ((resource as? Resource.Success<*>)?.data as VersionResponse?)?.data?.let { value = Pair(it.forced, it.appVersion) }
        }
    }

    /** Whether the store has an update. */
    val _updateDialogData = MutableLiveData<Boolean>()

    /** Whether the store has an update, with the version and message to show for it. */
    val updateDialogData: LiveData<Triple<Boolean, String?, String?>> = MediatorLiveData<Triple<Boolean, String?, String?>>().apply {
        // Version and message are always null from this source; only the boolean is taken from
        // _updateDialogData.
        addSource(_updateDialogData) { value = Triple(it, null, null) }
    }

    /** Asks the server for its app version. */
    fun fetchDataFromFireBase() {
        // The launched work runs in viewModelScope and stops if the ViewModel is cleared first.
        viewModelScope.launch { viewModelLoadCoroutine() }
    }

    /** Asks the server for its clock. */
    fun syncServerTime() {
        viewModelScope.launch { viewModelFetchCoroutine() }
    }

    /**
     * Suspends until the Play task completes. Returns true only for UPDATE_AVAILABLE and false for
     * every other availability. If the lookup throws, it logs the error and returns false.
     */
    suspend fun isUpdateAvailable(appUpdateManager: AppUpdateManager): Boolean {
        try {
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
            val appUpdateInfo: AppUpdateInfo = appUpdateInfoTask.await()
            val isAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            RemoteLogger
                .logInfo("PlayStore Update", "isAvailable:$isAvailable", "", emptyMap())

            return isAvailable

        } catch (e: Exception) {
            RemoteLogger.logError("Exceptions", "Update check failed", e)
        }
        return false
    }

}
