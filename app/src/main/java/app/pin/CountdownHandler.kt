/*
 * Drives a countdown for one of two screens, chosen by kind. Kind 0 wraps an OtpFragment: for 20
 * seconds each one-second tick greys out and disables the resend control and shows the seconds
 * left, and onFinish restores it. The bottom-sheet form runs for five minutes and does nothing per
 * tick. When it finishes, kind 2 cancels the selected journey, clears the app's notifications and
 * dismisses the sheet, while any other kind only dismisses. target is cast by kind in both
 * callbacks, so kind and target's real type must agree or a ClassCastException is thrown. Callers
 * must call start().
 */
package app.pin

import android.os.CountDownTimer
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import app.home.AcceptRejectBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountdownHandler : CountDownTimer {

    /**
     * Held untyped so one class can serve both screens; onTick and onFinish cast it according to
     * kind.
     */
    val target: Any
    val kind: Int

    private fun startTick(millis: Long) {
    }

    private fun stopTick(millis: Long) {
    }

    private fun resetTick(millis: Long) {
    }

    // OTP-timer variant
    constructor(fragment: OtpFragment) : super(
        20_000L,
        1_000L
    ) {
        // Fixed to 0 so both callbacks treat target as an OtpFragment.
        kind = 0
        target = fragment
    }

    // Bottom-sheet countdown; kind selects what happens when it finishes
    constructor(fragment: BottomSheetDialogFragment, kind: Int) : super(
        5 * 60 * 1_000L,
        1_000L
    ) {
        // Runs for 5 × 60 × 1,000 = 300,000 ms. kind 2 needs an AcceptRejectBottomSheet; any kind
        // other than 0 or 2 just dismisses the sheet.
        this.kind = kind
        target = fragment
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val fragment = target as OtpFragment
                // Integer division rounds down, so 19,400 ms left shows as 19.
                val remaining = fragment.activity?.getString(R.string.resend_time, millisUntilFinished / 1000)
                OtpFragment.setResendStroke(fragment, R.color.grey_dark)
                fragment.binding.tvResendCode.alpha = 0.6f
                fragment.binding.tvResendCode.text = remaining
                // Stays unclickable on every tick until onFinish turns it back on.
                fragment.binding.relResend.isClickable = false
            }
            // other kinds do nothing between ticks
            else -> {}
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val fragment = target as OtpFragment
                OtpFragment.setResendStroke(fragment, R.color.primary_color)
                fragment.binding.tvResendCode.alpha = 1f
                fragment.binding.tvResendCode.text = fragment.getString(R.string.resend_code)
                fragment.binding.relResend.isClickable = true
            }

            2 -> {
                val sheet = target as AcceptRejectBottomSheet
                val viewModel = sheet.viewModel
                // The !! throws NullPointerException if the sheet has no arguments or the key is
                // absent.
                val reason = sheet.arguments?.getString("reason")!!
                val reasonId = sheet.arguments?.getString("reasonId")!!
                val locationHelper = viewModel.sharedPreferencesUtil
                // Latitude and longitude become null when no last known location is stored.
                val request = CancelJourneyRequest(
                    "",
                    locationHelper.getStringOrDefault("current_address", ""),
                    locationHelper.getLastKnownLocation()?.latitude,
                    locationHelper.getLastKnownLocation()?.longitude,
                    reason,
                    reasonId,
                    viewModel.getSelectedJourneyId()
                )
                // Runs in the view model's scope on the IO dispatcher, so the notification
                // clearing and the dismiss below do not wait for the cancel request.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.cancelJourney(request)
                }

                // Clear this app's notifications once the journey is cancelled
                val context = sheet.requireContext()
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Only entries whose package matches this app are cancelled, by id.
                for (notification in manager.activeNotifications) {
                    if (notification.packageName == context.packageName) {
                        manager.cancel(notification.id)
                    }
                }
                // Dismisses only while the sheet is still attached to a fragment manager.
                if (sheet.isAdded) {
                    sheet.dismiss()
                }
            }

            else -> {
                // Reached for kind 1 and any other value besides 0 and 2.
                val sheet = target as BottomSheetDialogFragment
                sheet.dismiss()
            }
        }
    }
}
