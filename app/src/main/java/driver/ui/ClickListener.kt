/*
 * Handles a click by the integer type: type 0 logs an analytics event and opens the phone number
 * update screen through the personal info fragment's result launcher. Any other type checks the
 * permission activity's battery optimization state. If optimization is not ignored, it shows a
 * permission dialog stored on the activity, and the dialog's callback re-checks permissions.
 */
package driver.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.ui.dialog.PermissionDialogFragment
import com.evsatix.driver.presentation.ui.home.PermissionActivity
import com.evsatix.driver.presentation.ui.profile.PhoneNumberUpdateActivity

class ClickListener(val target : Any, val type : Int) : View.OnClickListener {
    private fun personal(fragment: PersonalInfoFragment) {
        Analytics.instance().logEvent("edit_phonenumber_started", null)
        val intent = Intent(fragment.requireContext(), PhoneNumberUpdateActivity::class.java)
        // The explicit String? cast makes a bare null resolve to the String overload of putExtra.
        intent.putExtra("driver_name", null as String?)
        // The result goes to the callback the fragment registered when it created launcher.
        fragment.launcher.launch(intent)
    }
    private fun permission(activity: PermissionActivity) {
        if (!PermissionActivity.isBatteryOptimizationIgnored(
                activity
            )
        ) {
            val dialog = PermissionDialogFragment()
            val args = Bundle()
            args.putInt(
                "permission_type",
                4
            )
            dialog.arguments = args
            activity.generalPermissionDialog = dialog
            // The listener is set through the activity's field after assignment, and it only
            // prompts again when checkAllPermissionsGranted still reports a missing permission.
            activity.generalPermissionDialog?.listener =
                (PermissionDialogFragment.PermissionDialogCallback {
                    if (!activity.checkAllPermissionsGranted()) {
                        activity.promptMissingDevicePermissions()
                    }
                })
            activity.generalPermissionDialog?.show(
                activity.supportFragmentManager,
                "GeneralPermissionDialog"
            )
        }
    }

    /**
     * type decides how target is cast (0 the personal info tab, any other the permission screen); a mismatched pair throws ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                val fragment = target as PersonalInfoFragment
                personal(fragment)
            }
            else -> {
                val activity = target as PermissionActivity
                permission(activity)
            }
        }
    }
}
