/*
 * Handles several kinds of callback for the upcoming-journey details screen, with the branch
 * chosen by the constructor id and the untyped input cast to whatever that branch expects. Id 0
 * handles a journey-details Resource: on success it stores the response on the activity and fills
 * the screen. It also starts background distance and geocoding work and wires click handlers.
 * Errors show an alert, and loading swaps the content for a loader. Ids 1 and 2 write an Address
 * and a distance string into the screen, id 3 opens a popup menu, and any other id closes the
 * activity. Success creates new instances of this class with ids 3 and 4 as click handlers.
 */
package app.journey

import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.AlertType
import app.ui.events.ActionDispatcher
import androidx.lifecycle.lifecycleScope
import app.driver.adapter.JourneyDetailsAdapter
import app.util.CommonUtils
import app.util.CommonUtils.loadImageOrPlaceholder
import app.ui.popup.PopupMenuHelper
import app.util.AddressHolder
import app.util.DateUtils
import app.viewmodel.FetchDistanceCoroutine
import app.viewmodel.getAddressFromLatLng
import com.google.android.gms.maps.model.LatLng
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.model.response.journey.Option
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ActivityUpcomingJourneyDetailsBinding
import com.evsatix.driver.databinding.PopupMenuItemBinding
import com.evsatix.driver.domain.model.AddOnUiModel
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed wherever an (Any?) -> Unit lambda is
 * expected, such as setDebouncedClickListener.
 */
class UpcomingJourneyCallback(
    val activity: UpcomingJourneyDetailsActivity,
    val callbackId: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (callbackId) {
            0 -> {
                // An input that is not a Resource makes this cast throw ClassCastException.
                val resource = input as Resource<*>
                when (resource) {
                    is Resource.Success<*> -> {
                        val response = resource.data as JourneyDetailsResponse?
                        if (response != null) {
                            // Stored first, because the later journeyDetails?.let blocks read this
                            // same response from the activity.
                            activity.journeyDetails = response

                            response.data?.snapshot?.let {

                                val ivMap = (activity.getBinding() as ActivityUpcomingJourneyDetailsBinding).ivMap
                                loadImageOrPlaceholder(it, ivMap, R.drawable.map_placeholder)
                            }

                            response.data?.journeyId?.let {
                                // The journey id is saved under chat_journey_id only when it is
                                // present.
                                activity.journeyViewModel.sharedPreferencesUtil.setStringPref("chat_journey_id", it)
                            }
                            activity.journeyViewModel.setJourneyDetails(response)

                            // Yields the driver's last stored position as a string, or null when
                            // no location or coordinate is stored.
                            val driver = activity.journeyViewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude?.let { latitude ->
                                activity.journeyViewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude?.let { longitude ->
                                    CommonUtils.latLngToString(LatLng(latitude, longitude))
                                }
                            }

                            // The distance fetch runs only with a known driver position, on the IO
                            // dispatcher of the activity's lifecycleScope, from the driver to the
                            // pickup point.
                            driver?.let {
                                val locationViewModel = activity.routesViewModel

                                activity.lifecycleScope.launch(Dispatchers.IO) { FetchDistanceCoroutine(
                                    origin = driver,
                                    destination = CommonUtils.latLngToString(LatLng(
                                        response.data.pickupLatitude,
                                        response.data.pickupLongitude
                                    )),
                                    viewModel = locationViewModel
                                ).run() }
                            }
                            val uiBinding = activity.getBinding() as ActivityUpcomingJourneyDetailsBinding
                            // Id 3 opens the popup menu branch, and id 4 falls into the else
                            // branch that finishes the activity.
                            ResourceUtils.setDebouncedClickListener(uiBinding.ivOptions, UpcomingJourneyCallback(activity, 3))

                            ResourceUtils.setDebouncedClickListener(uiBinding.ivBack, UpcomingJourneyCallback(activity, 4))

                            // A fresh adapter replaces any previous one on each successful
                            // response.
                            activity.addOnAdapter = JourneyDetailsAdapter(0)
                            activity.journeyDetails?.let { response ->

                                val datetime =
                                    activity.getString(
                                        R.string.trip,
                                        DateUtils.formatDate(response.data.pickupTime, "hh:mm a")
                                    )

                                uiBinding.tvPickupTime.text = datetime

                                val geocoder = Geocoder(activity, Locale.getDefault())
                                // The pickup address is resolved off the main thread, using a
                                // Geocoder in the device's default locale.
                                activity.lifecycleScope.launch(Dispatchers.IO) { activity.journeyViewModel.getAddressFromLatLng(
                                    response.data.pickupLatitude,
                                    response.data.pickupLongitude,
                                    geocoder
                                ) }

                                // The setup-modes section is shown with its title when modes
                                // exist, and hidden otherwise.
                                response.data.modes?.let { mode ->
                                    uiBinding.llSetupModes.visibility = View.VISIBLE
                                    uiBinding.tvModeType.text = mode.title
                                } ?: run {
                                    uiBinding.llSetupModes.visibility = View.GONE
                                }

                                val addons = response.data.addOns.map {
                                    AddOnUiModel(
                                        imageUrl = it.image,
                                        addOnName = it.name,
                                        quantity = it.quantity,
                                        refAddOnItemId = it.refAddOnItemId
                                    )
                                }
                                // An empty add-on list hides the section rather than showing an
                                // empty list.
                                if (addons.isNotEmpty()) {
                                    uiBinding.llAddons.visibility = View.VISIBLE
                                    activity.addOnAdapter.items = addons
                                    activity.addOnAdapter.notifyDataSetChanged()
                                } else {
                                    uiBinding.llAddons.visibility = View.GONE
                                }

                            }

                            activity.journeyDetails?.let {
                                // A guest profile takes precedence, and the customer profile is
                                // used only when guest is null.
                                it.data?.guest?.let { guest ->
                                    val customer = CommonUtils.guestToCustomer(guest)
                                    uiBinding.profileLayout.setProfileData(customer)
                                } ?: kotlin.run {
                                    activity.journeyDetails?.data?.customer?.let { customer ->
                                        val profile = CommonUtils.customerToDomain(customer)
                                        uiBinding.profileLayout.setProfileData(profile)
                                    }
                                }
                            }

                            // With no notes the note frame is hidden; otherwise only the text is
                            // set.
                            activity.journeyDetails?.data?.notes?.let {
                                uiBinding.tvNote.text = it
                            } ?: run {
                                uiBinding.frameNote.visibility = View.GONE

                            }

                            uiBinding.rvAddOn.apply {
                                layoutManager = LinearLayoutManager(activity)
                                setHasFixedSize(true)
                            }
                            uiBinding.rvAddOn.adapter = activity.addOnAdapter

                            // The JourneyClickHandler ids 0 to 3 attach separate handlers to the
                            // copy icon, the two dropdowns and the pre-ride button.
                            ResourceUtils.setDebouncedClickListener(uiBinding.ivCopy, JourneyClickHandler(activity, uiBinding, 0))

                            // Starts empty, and its items become null when the response has no
                            // modes.
                            val setupModeAdapter = JourneyDetailsAdapter(4, false)
                            setupModeAdapter.items = emptyList<Any>()
                            activity.setupModeAdapter = setupModeAdapter

                            val json = activity.journeyDetails?.data?.modes?.let {
                                // Requires option to be an ArrayList at runtime, or the cast
                                // throws.
                                activity.journeyViewModel.toModeSetupUiModels(it.option as ArrayList<Option>)
                            }

                            setupModeAdapter.items = json
                            setupModeAdapter.notifyDataSetChanged()
                            uiBinding.rvSetupModes.apply {
                                layoutManager = LinearLayoutManager(activity)
                                setHasFixedSize(true)
                            }
                            uiBinding.rvSetupModes.adapter = activity.setupModeAdapter

                            ResourceUtils.setDebouncedClickListener(uiBinding.addOnDropDownLayout, JourneyClickHandler(activity, uiBinding, 1))

                            ResourceUtils.setDebouncedClickListener(uiBinding.setupModesDropDownLayout, JourneyClickHandler(activity, uiBinding, 2))

                            activity.journeyDetails?.let {
                                // Only journey type 2 relabels the button; other types keep the
                                // layout's text.
                                if (it.data?.journeyType == 2) {
                                    uiBinding.btnPreRide.text = activity.getString(R.string.view_details)
                                }
                            }

                            ResourceUtils.setDebouncedClickListener(uiBinding.btnPreRide, JourneyClickHandler(activity, uiBinding, 3))
                        }
                    }

                    is Resource.EmptyList -> Unit
                    is Resource.Error -> {
                        // Error and ErrorNetwork are handled identically: content is restored, and
                        // an ERROR alert is anchored at vDivider.
                        activity.showContent()
                        activity.showAlert(
                            resource.error,
                            (activity.getBinding() as ActivityUpcomingJourneyDetailsBinding).vDivider, AlertType.ERROR, ""
                        )
                    }

                    is Resource.ErrorNetwork -> {
                        activity.showContent()
                        activity.showAlert(
                            resource.error,
                            (activity.getBinding() as ActivityUpcomingJourneyDetailsBinding).vDivider, AlertType.ERROR, ""
                        )
                    }

                    is Resource.Loading -> {
                        // Hides the scroll view and button while showing the loader, so a later
                        // showContent call is needed to bring the content back.
                        val uiBinding = activity.getBinding() as ActivityUpcomingJourneyDetailsBinding
                        uiBinding.scrollView.visibility = View.GONE
                        uiBinding.btnPreRide.visibility = View.GONE
                        uiBinding.loader.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                // A null address leaves both the text view and AddressHolder set to null.
                val address = input as Address?
                activity.showContent()
                // Only the first address line is shown.
                val addressLine = address?.getAddressLine(0)
                (activity.getBinding() as ActivityUpcomingJourneyDetailsBinding)
                    .tvAddress.text = addressLine

                // Also kept in AddressHolder so that code outside this screen can read the same
                // line.
                AddressHolder.address = addressLine
            }

            2 -> {
                // The string is shown as given, with no formatting.
                val distance = input as String?
                (activity.getBinding() as ActivityUpcomingJourneyDetailsBinding)
                    .tvDistance.text = distance
            }

            3 -> {
                // The clicked view serves as the popup's anchor.
                val view = input as View
                val appContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                // The cancel label is both the menu text and the card's tag.
                val label = appContext.getString(R.string.cancel)
                val popupMenu = PopupMenuHelper()
                popupMenu.context = activity
                val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                val menuItemBinding = PopupMenuItemBinding.inflate(inflater)
                popupMenu.binding = menuItemBinding
                // The final argument makes the popup focusable.
                popupMenu.popupWindow = PopupWindow(menuItemBinding.root, -2, -2, true)
                (popupMenu.binding as PopupMenuItemBinding?)?.let { menuBinding ->
                    menuBinding.tvMenu.text = label
                    val cardMenu = menuBinding.cardMenu
                    ResourceUtils.setDebouncedClickListener(cardMenu, ActionDispatcher(popupMenu, 10))
                    cardMenu.tag = label
                }
                (popupMenu.popupWindow as PopupWindow?)?.let { popupWindow ->
                    popupWindow.setBackgroundDrawable(ColorDrawable())
                    // Combined with the background drawable above, lets touches outside the popup
                    // close it.
                    popupWindow.isOutsideTouchable = true
                    // Drops the popup below the anchor with a vertical offset of 20.
                    popupWindow.showAsDropDown(view, 0, 20, 17)
                }
            }

            else -> {
                // Reached for id 4 and any other unmatched id; the input must still be a View or
                // the cast throws.
                val view = input as View
                activity.finish()
            }
        }
    }
}
