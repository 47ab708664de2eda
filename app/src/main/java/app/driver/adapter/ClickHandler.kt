/*
 * Handles a tap on a list row by recording the item at a fixed position in whatever screen or
 * preferences stand behind the row's adapter. Each handler is built with the adapter, the row
 * position and a mode. invoke casts the adapter, and for reasons also the adapter's listener, to
 * the types that mode expects, so a mismatch throws ClassCastException. Reason picks are written
 * into a bottom sheet: its popup is closed, the reason view is hidden and the chosen text is shown
 * in the primary color. Vehicle picks update the VehicleAdapter's selection and save the vehicle's
 * ids.
 */
package app.driver.adapter

import com.evsatix.driver.R
import app.cancel.CancelJourneySheet
import app.cancel.CancelJourneyView
import app.journey.fragment.ActionFragmentContract
import app.journey.fragment.CancelJourneyBottomSheet
import app.inbox.carousel.FaqAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.ResourceUtils
import com.evsatix.driver.domain.model.CancelReasonUiModel
import com.evsatix.driver.domain.model.IssueReason
import com.evsatix.driver.domain.model.Vehicle

import androidx.core.content.ContextCompat

// mode 0: a cancel reason was picked, 1: an issue reason was picked, anything else: a vehicle was picked
class ClickHandler(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val mode: Int
) :
    Function1<View, Unit> {

    /**
     * The position is captured when the handler is built, so a row rebound at another position
     * needs a new handler.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                owner as FaqAdapter
                // A null listener skips the whole branch. A non-null one must also be a
                // CancelJourneySheet.
                val listener = owner.listener as CancelJourneyView?
                listener?.let {
                // A null item still dismisses the popup, and setting item?.reason clears the shown
                // reason text.
                val item = owner.items[position] as CancelReasonUiModel?
                val activityListener = it as CancelJourneySheet
                    activityListener.apply {
                        cancelReason = item
                        reasonListPopup.apply {
                            popup?.dismiss()
                        }
                        binding.apply {
                            vReason.visibility = View.GONE
                            tvReason.apply {
                                text = item?.reason
                                // Throws if ResourceUtils has no context yet. By then the reason
                                // has already been stored, the popup dismissed and the text set.
                                val appContext = ResourceUtils.context
                                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                                setTextColor(ContextCompat.getColor(appContext, R.color.primary_color))
                            }
                        }
                    }
                }
            }

            1 -> {
                owner as FaqAdapter
                val listener = owner.listener as ActionFragmentContract?
                listener?.let {
                // Same steps as the cancel branch, but the item is read as an IssueReason and the
                // sheet must be a CancelJourneyBottomSheet.
                val item = owner.items[position] as IssueReason?
                val activityListener = it as CancelJourneyBottomSheet
                    activityListener.apply {
                        issueReason = item
                        issueListPopup.apply {
                            popup?.dismiss()
                        }
                        binding.apply {
                            vReason.visibility = View.GONE
                            tvReason.apply {
                                text = item?.reason
                                val appContext = ResourceUtils.context
                                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                                setTextColor(ContextCompat.getColor(appContext, R.color.primary_color))
                            }
                        }
                    }
                }
            }

            else -> {
                owner as VehicleAdapter
                // The selected position is stored on the adapter before the callback is checked,
                // so the selection changes even when no callback is set.
                owner.selectedPosition = position
                owner.callback?.let {
                    val vehicle = (owner.items as List<*>)[position] as Vehicle?
                    it.selectedVehicle = vehicle
                    it.viewModel.preferences.apply {
                        // Each id is written only when present. A null vehicle or id leaves any
                        // value saved by an earlier pick in place.
                        vehicle?.refVehicleCategoryId?.let { id ->
                            setStringPref(
                                "refVehicleCategoryId",
                                id
                            )
                        }
                        vehicle?.vehicleId?.let { id ->
                            setStringPref(
                                "selected_vehicle_id",
                                id
                            )
                        }
                    }
                }
            }
        }
        // Returns Unit so the handler fits the (View) -> Unit click type.
        return
    }

}
