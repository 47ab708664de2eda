/*
 * When the permission dialog is confirmed, opens this app's own details page in system Settings.
 * The page is addressed by a package URI built from the activity's package name, so permissions
 * can be granted there by hand.
 */
package app.audio

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ui.dialog.PermissionDialogFragment
import com.evsatix.driver.presentation.ui.home.PermissionActivity

class PermissionSettingsOpener(val activity: PermissionActivity) : PermissionDialogFragment.PermissionDialogCallback {
    override fun onConfirmed() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri =
          Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
