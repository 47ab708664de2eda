/*
 * Routes clicks on the upcoming-journey-details screen by action code: 0 copies the address and
 * shows a transient popup, 1 and 2 open or shut the add-on and setup-mode lists, and any other
 * code tries to start the journey. The activity flags isCancelled and isLoaded hold each list's
 * open state and are flipped after every toggle, so the next click reverses the last. The copy
 * path wires a PopupMenuHelper, its PopupWindow and a GestureDetector together so that both
 * touches and a delayed task can act on the popup.
 */
package app.journey

import app.util.ResourceUtils
import analytics.Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.pin.DispatchRunnable
import app.ui.events.ForwardingTouchListener
import app.ui.events.SwipeGestureListener
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ActivityUpcomingJourneyDetailsBinding
import com.evsatix.driver.databinding.LayoutSnackPopupBinding
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity
import app.ui.popup.PopupMenuHelper
import app.audio.AlertType

class JourneyClickHandler(
    private val activity: UpcomingJourneyDetailsActivity,
    private val binding: ActivityUpcomingJourneyDetailsBinding,
    private val action: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (action) {
            0 -> {
                // Copy the address and show a short popup above the divider
                val textToCopy = binding.tvAddress.text.toString()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "text" is only the clip's label; the copied content is the address string.
                val clip = ClipData.newPlainText("text", textToCopy)
                clipboard.setPrimaryClip(clip)
                val vDivider = binding.vDivider
                val stringResId = R.string.address_copied
                // Throws IllegalStateException if ResourceUtils.context has not been set before the first copy
                // click.
                val context2 = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                // The message text comes from the context held by ResourceUtils, not from the
                // activity.
                val message = context2.getString(stringResId)

                val popup = PopupMenuHelper()
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The binding must be set before the PopupWindow is built, because the window's
                // content view is popup.binding!!.root.
                popup.binding = LayoutSnackPopupBinding.inflate(inflater)
                // Full width, content height and not focusable, so the popup does not take focus
                // from the screen beneath it.
                val popupWindow = PopupWindow(
                    popup.binding!!.root,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
                )
                popup.popupWindow = popupWindow

                // The swipe listener is given the window itself, so a detected swipe can act on
                // this exact popup.
                val swipeListener = SwipeGestureListener(popupWindow)
                popup.gestureDetector = GestureDetector(activity, swipeListener)

                // Touches reach PopupMenuHelper, which holds the GestureDetector, so a swipe can act
                // on the popup.
                popupWindow.setTouchInterceptor(ForwardingTouchListener(popup, 3))

                (popup.binding as LayoutSnackPopupBinding?)?.tvMessage?.text = message
                // The y offset lifts the popup above the divider: a divider 10 px tall gives 10 *
                // -3.3 = -33.0, which CommonUtils.roundToInt turns into the pixel offset.
                popup.popupWindow?.showAsDropDown(
                    vDivider,
                    0,
                    CommonUtils.roundToInt(vDivider.height * -3.3),
                    Gravity.CENTER
                )

                // After 3000 ms a DispatchRunnable with code 3 runs on the main thread against
                // this same helper; each click builds a new helper and window of its own.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(popup, 3), 3000L)
            }
            1 -> {
                // isCancelled serves as the add-on list's open flag: true means the list is
                // currently expanded, so this click collapses it.
                if (activity.isCancelled) {
                    val rvAddOn = binding.rvAddOn
                    activity.collapseView(rvAddOn, false)
                    binding.ivAddonDropdown.setImageResource(R.drawable.ic_arrow_down_black)
                    // The divider below the add-ons is shown only while the list is collapsed and
                    // hidden while it is open.
                    binding.vDividerSetupModes.visibility = View.VISIBLE
                } else {
                    val rvAddOn = binding.rvAddOn
                    activity.expandView(rvAddOn, false)
                    binding.vDividerSetupModes.visibility = View.GONE
                    binding.ivAddonDropdown.setImageResource(R.drawable.ic_arrow_up_black)
                }
                // The flag is flipped after the views change, so it matches the state just shown.
                activity.isCancelled = !activity.isCancelled
            }
            2 -> {
                // isLoaded plays the same role for the setup-modes list: true means open, so this
                // click collapses it.
                if (activity.isLoaded) {
                    val rvSetupModes = binding.rvSetupModes
                    activity.collapseView(rvSetupModes, true)
                    binding.vDividerSetupModesTwo.visibility = View.VISIBLE
                    binding.ivModesDropdown.setImageResource(R.drawable.ic_arrow_down_black)
                } else {
                    val rvSetupModes = binding.rvSetupModes
                    activity.expandView(rvSetupModes, true)
                    binding.vDividerSetupModesTwo.visibility = View.GONE
                    binding.ivModesDropdown.setImageResource(R.drawable.ic_arrow_up_black)
                }
                // Flipped last, as for the add-on list, so the next click reverses this one.
                activity.isLoaded = !activity.isLoaded
            }
            else -> {
                // The journey can start only while the driver has no other trip. The analytics
                // event is logged then, just before the activity finishes with a true result.
                if (!activity.journeyViewModel.isDriverOccupied()) {
                    Analytics.getInstance().logEvent("scheduled_journey_initiated", null)
                    activity.finishWithResult(true)
                } else {
                    // While the driver is occupied, the activity stays open and an error alert is
                    // anchored to the divider.
                    val string = activity.getString(R.string.error_no_trip_confirmation)
                    activity.showAlert(string, binding.vDivider, AlertType.ERROR, "")
                }
            }
        }
    }
}
