package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.data.repository.AppRepository
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.tasks.await

class AppUpdateViewModel(private val appRepository: AppRepository, private val session: AppPrefs?) :
    ViewModel() {
    private val _updateStatus = MutableLiveData<Any>()
    val updateStatus: LiveData<Any> = _updateStatus

    private val _updateCheck = MutableLiveData<Any>()
    val updateCheck: LiveData<Any> = _updateCheck

    private val _updateDialog = MutableLiveData<Any>()

    /**
     * Returns true only for UPDATE_AVAILABLE; other states, such as an update already in progress,
     * return false. Any failure is logged and also yields false.
     */
    suspend fun checkForUpdate(appUpdateManager: AppUpdateManager): Boolean {
        try {
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
            // await suspends until the Play task completes and rethrows its failure.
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
