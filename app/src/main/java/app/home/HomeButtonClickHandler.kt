/*
 * Handles taps on the online and offline controls of the home screen. The public constructor
 * called fixes the private kind: binding first gives 0, activity first gives 1. Kind 0 acts only
 * when btnOnline's tag equals the offline string, and then either shows an error or opens a
 * confirmation sheet. Kind 1 checks permissions and may open a vehicle picker. Both sheets receive
 * the activity as listener, and invoke returns Unit in both branches.
 */
package app.home

import app.util.PermissionUtils
import android.view.View
import app.base.BaseActivity
import com.evsatix.driver.R
import com.evsatix.driver.databinding.MainContentBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity

class HomeButtonClickHandler private constructor(
    private val kind: Int,
    private val binding: MainContentBinding,
    private val activity: HomeActivity,
) : Function1<Any?, Any> {

    constructor(binding: MainContentBinding, activity: HomeActivity) : this(0, binding, activity)

    constructor(activity: HomeActivity, binding: MainContentBinding) : this(1, binding, activity)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val buttonViewInstance = p1 as View
                // Any other tag, including null, makes the tap do nothing.
                if (binding.btnOnline.getTag() == activity.getString(R.string.offline)) {
                    // A vehicle type of 2 is refused with a not-eligible error in flOnlineOffline
                    // before occupancy is checked.
                    if (activity.homeViewModel.session.getVehicleType() == 2) {
                        BaseActivity.showError(
                            activity,
                            activity.getString(R.string.error_driver_not_eligible_for_truck),
                            binding.flOnlineOffline
                        )
                    } else {
                        // Only a driver not occupied with a journey can reach the confirmation
                        // sheet. An occupied driver gets an error with an extra cannot-go-offline
                        // message instead.
                        if (!activity.rideViewModel.isDriverOccupied()) {
                            val confirmOfflineBottomSheetFragment = ConfirmOfflineSheet()
                            confirmOfflineBottomSheetFragment.listener = activity
                            confirmOfflineBottomSheetFragment.show(
                                activity.supportFragmentManager,
                                "ConfirmOfflineBottomSheetFragment"
                            )
                        } else {
                            BaseActivity.showError(
                                activity,
                                activity.getString(R.string.you_are_occupied_with_the_journey_you_cannot_go_offline),
                                binding.flOnlineOffline,
                                activity.getString(R.string.error_cannot_go_offline)
                            )
                        }
                    }
                }
                return Unit
            }else -> {
                val view = p1 as View
                // The vehicle sheet opens only when PermissionUtils.missingPermissions(activity) is empty and btnOffline's tag
                // is the go-online label, i.e. the driver is offline.
                if (!PermissionUtils.missingPermissions(activity).isEmpty()) {
                    // Missing permissions take priority, so the tag check below is skipped and no
                    // sheet opens.
                    BaseActivity.showError(activity, activity.getString(
                        R.string.driver_id_missing), binding.flOnlineOffline)
                } else if (binding.btnOffline.tag == activity.getString(R.string.btn_online)) {
                    // The activity, set as listener, receives the chosen vehicle from the sheet.
                    val selectVehicleBottomSheetFragment = SelectVehicleBottomSheet()
                    selectVehicleBottomSheetFragment.listener = activity
                    selectVehicleBottomSheetFragment.show(
                        activity.supportFragmentManager,
                        "SelectVehicleBottomSheetFragment"
                    )
                }
                return Unit
            }
        }
    }
}
