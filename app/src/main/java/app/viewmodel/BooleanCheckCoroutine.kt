/*
 * Asks the update manager whether an update is available and stores the answer in the dialog data.
 */
package app.viewmodel

import com.google.android.play.core.appupdate.AppUpdateManager

suspend fun AppUpdateViewModel.checkForUpdate(appUpdateManager: AppUpdateManager) {
    val available = isUpdateAvailable(appUpdateManager)
    _updateDialogData.value = available
}
