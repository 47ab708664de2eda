/*
 * Binds three LiveData streams of JourneyViewModel to HomeActivity's views, preferences and flags.
 * The foreground-journey stream shows the driver's rating, stores the driver ids, reveals or hides
 * the refer-and-earn layout and brings the online flag in line with the server. The
 * available-journey stream marks the driver occupied and, while online, saves the journey id and
 * requests its details. The details stream then either fills the upcoming-journey card or opens
 * the active journey, so data runs from availableJourney through requestJourneyById into
 * journeyDetailsStateLive. Each onObserve call adds another set of observers tied to the
 * activity's lifecycle, and the stored online flag and selected journey id are read across the
 * streams.
 */
package app.home

import app.util.PermissionUtils
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.viewModelScope
import app.audio.RemoteLogger
import app.base.BaseActivity
import app.util.DateUtils
import app.viewmodel.JourneyViewModel
import app.util.ResourceUtils
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.response.AvailableJourneyResponse
import com.evsatix.driver.data.model.response.ForegroundJourneyResponse
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.JourneyCardUiModel
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no fields; all state it reads or changes lives in the view model, its preferences and the
 * activity passed to onObserve.
 */
class HomeResourceObserver {

    /**
     * Observers use the activity as lifecycle owner, so they fire only while it is at least
     * started and are removed when it is destroyed.
     */
    fun onObserve(viewModel: JourneyViewModel, activity: HomeActivity) {

        viewModel.activeForegroundJourney.observe(activity) { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // A nullable cast: null data skips every update below, while data of another
                    // type would throw ClassCastException.
                    val response = resource.data as ForegroundJourneyResponse?
                    if (response != null) {
                        val data = response.data
                        val myPreference = viewModel.sharedPreferencesUtil

                        with(activity.mainContentBinding) {
                            tvRating.text = data.rating.toString()
                            // Only a positive rating turns the text and star yellow and shows the
                            // arrow; a rating of 0.0 leaves their current look unchanged.
                            if (data.rating > 0.0) {
                                tvRating.setTextColor(activity.getColor(R.color.sand_yellow))
                                ImageViewCompat.setImageTintList(
                                    ivStar,
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(ivStar.context, R.color.sand_yellow)
                                    )
                                )
                                ivRatingArrow.visibility = View.VISIBLE
                            }

                            // The navigation drawer header mirrors the same rating text.
                            activity.binding.navHeaderLayout.tvRating.text =
                                data.rating.toString()

                            // Only the rating write is moved to the IO dispatcher; the id writes
                            // below run on the observer's main thread.
                            viewModel.viewModelScope.launch((Dispatchers.IO)) {
                                myPreference.setStringPref("current_rating", data.rating.toString())
                            }

                            val driverID = data.userUid
                            if(driverID != null){
                                myPreference.setStringPref("driver_id", driverID)
                            }

                            // A non-null refUserId stores the id and reveals the layout. The
                            // Loading branch hides it again while the stored id is empty, so the
                            // layout stays visible only after an id has been saved.
                            val refDriverId = data.refUserId
                            if (refDriverId != null) {
                                myPreference.setStringPref("ref_driver_id", refDriverId)
                                if (clReferAndEarn.visibility == View.GONE) {
                                    clReferAndEarn.visibility = View.VISIBLE
                                }
                            }
                        }

                        val driverIsOnline = data.isOnline
                        if (driverIsOnline != null) {
                            // Online on the server but missing permissions is reported as offline
                            // instead of adopted. Otherwise the activity changes only when the
                            // server value differs from the stored one: server true, stored false
                            // and permissions granted sets isOnline true, saves it to the session
                            // and refreshes the UI.
                            if (driverIsOnline && PermissionUtils.missingPermissions(activity).isNotEmpty()) {
                                activity.reportOfflineStatus(true)
                            } else if (driverIsOnline != myPreference.isOnline()) {
                                activity.isOnline = driverIsOnline
                                activity.homeViewModel.session.setOnline(activity.isOnline)
                                activity.updateOnlineOfflineUi()
                            }
                        }
                    }
                }

                is Resource.Error<*> -> {
                    // Errors are shown anchored to the online/offline view.
                    BaseActivity.showError(
                        activity,
                        resource.error,
                        activity.mainContentBinding.flOnlineOffline
                    )
                }

                is Resource.Loading -> {
                    // The default of "" means no ref id was ever stored, which logs and hides the
                    // refer-and-earn layout.
                    val refDriverId =
                        viewModel.sharedPreferencesUtil.getStringOrDefault("ref_driver_id", "")

                    if (refDriverId.isEmpty()) {
                        RemoteLogger.logInfo(
                            "HomeActivity",
                            "Empty refDriverId: hiding refer and earn layout",
                            "",
                            emptyMap()
                        )
                        activity.mainContentBinding.clReferAndEarn.isVisible = false
                    }

                }

                else -> {}
            }
        }

        // This stream decides whether the driver has a journey assigned and, if so, triggers the
        // details request handled by the third observer.
        viewModel.availableJourney.observe(activity) { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    val journey = (resource.data as AvailableJourneyResponse?)?.data

                    if (journey == null) {
                        // Returns from this observer lambda only; a missing journey changes
                        // nothing.
                        return@observe
                    }
                    // The occupied flag is set whether or not the driver is online, but the id is
                    // saved and details fetched only while online. The saved id is compared later
                    // to decide whether the upcoming card may be filled.
                    if (journey.refJourneyId != null) {
                        activity.rideViewModel.updateDriverOccupied(true)
                        val myPreference = viewModel.sharedPreferencesUtil

                        if (myPreference.isOnline()) {
                            viewModel.saveSelectedJourneyId(journey.refJourneyId!!)
                            val journeyId = journey.refJourneyId!!
                            viewModel.requestJourneyById(journeyId)
                        }

                    } else {
                        // No journey reference clears both the occupied state and the
                        // is_driver_on_trip preference.
                        activity.rideViewModel.updateDriverOccupied(false)
                        activity.rideViewModel.sharedPreferencesUtil.setBooleanPref("is_driver_on_trip", false)

                        val isAppTourDone =
                            activity.homeViewModel.session.prefs.getBoolean(
                                "is_app_tour_done",
                                false
                            )

                        val myPref = viewModel.sharedPreferencesUtil
                        // The app tour runs only when it has not been marked done and the stored
                        // vehicle type equals 2.
                        if (!isAppTourDone && myPref.getVehicleType() == 2) {
                            activity.showAppTourGuide("auto")
                        }
                    }
                }
                else -> {}
            }
        }

        viewModel.journeyDetailsStateLive.observe(activity) { result ->

            when (result) {
                is Resource.Success<*> -> {
                    // Re-wraps the data as a typed Success so the fields below can be read without
                    // casting again.
                    val resource = Resource.Success(result.data as JourneyDetailsResponse?)
                    if (resource.data != null) {

                        // While offline, details are ignored apart from hiding the loading dialog.
                        if (viewModel.sharedPreferencesUtil.isOnline()) {
                            val journeyData = resource.data!!.data

                            // A scheduled journey whose pickup is still ahead and whose
                            // setup is not done yet is only shown as the upcoming card
                            var isJourneyUpcoming = false
                            // Journey type 1 is never treated as upcoming. For other types
                            // pickupTime must be non-null; the pattern matches the trailing Z
                            // literally, so the text is read as UTC wall time and turned into
                            // epoch milliseconds (the zone change keeps the same instant).
                            if (journeyData.journeyType != 1) {
                                val pickupAtMillis = LocalDateTime.parse(
                                    journeyData.pickupTime!!,
                                    DateTimeFormatter.ofPattern(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        Locale.getDefault()
                                    )
                                ).atOffset(ZoneOffset.UTC)
                                    .atZoneSameInstant(ZoneId.systemDefault())
                                    .toInstant()
                                    .toEpochMilli()
                                // For example, a pickup ten minutes after the adjusted current
                                // time, with add-ons and modes both not set up and status 2,
                                // counts as upcoming; the same journey with status 4 takes the
                                // active-journey path.
                                isJourneyUpcoming =
                                    activity.rideViewModel.getAdjustedCurrentTime() <= pickupAtMillis &&
                                        !journeyData.driverAddOnsSetup &&
                                        !journeyData.driverModesSetup &&
                                        journeyData.journeyStatus <= 3
                            }

                            if (isJourneyUpcoming) {
                                //Load upcoming journey card
                                val cardRoot = activity.mainContentBinding.cardUpcomingJourney.root
                                // The card is filled only while hidden and only for the journey
                                // saved as selected, so a visible card keeps the time-to-reach it
                                // got when first filled.
                                if (cardRoot.visibility != View.VISIBLE &&
                                    journeyData.refJourneyId == activity.rideViewModel.getSelectedJourneyId()
                                ) {
                                    activity.rideViewModel.updateDriverOccupied(true)
                                    val journeyId =
                                        resource.data!!.data.refJourneyId
                                    val serverNowInMs =
                                        activity.rideViewModel.getAdjustedCurrentTime()

                                    // Throws if ResourceUtils holds no context, which stops the
                                    // card from being filled.
                                    val resourceContext = ResourceUtils.context
                                        ?: throw IllegalStateException(
                                            "ResourceUtils not initialized with application context"
                                        )

                                    // The minutes until pickup serve both as the plural quantity
                                    // and as the format argument, so 1 selects the singular form
                                    // and 12 the plural one.
                                    val time = DateUtils.minutesUntil(
                                        serverNowInMs,
                                        resource.data!!.data.pickupTime
                                    )
                                    val timeToReachStr = resourceContext.resources.getQuantityString(
                                        R.plurals.time_to_reach_minutes, time, time
                                    )

                                    // The label is the pickup_at string, a space and the pickup
                                    // time formatted as hh:mm a after the input is uppercased.
                                    val pickupTime = resourceContext.getString(R.string.pickup_at) + " " + (
                                        DateUtils.formatDate(
                                            resource.data!!.data.pickupTime?.uppercase(),
                                            "hh:mm a"
                                        )
                                    )
                                    val pickupAddress =
                                        resource.data!!.data.pickupLocation

                                    val upcomingCard = JourneyCardUiModel(
                                        refJourneyId = journeyId,
                                        pickupAt = pickupTime,
                                        pickupLocation = pickupAddress,
                                        timeToReach = timeToReachStr
                                    )

                                    with(activity.mainContentBinding.cardUpcomingJourney) {
                                        root.visibility = View.VISIBLE
                                        tvPickupTime.text = upcomingCard.pickupAt
                                        tvTimeToReach.text = upcomingCard.timeToReach
                                        tvAddress.text = upcomingCard.pickupLocation
                                    }
                                }
                                // The loading dialog is hidden whether or not the card was filled.
                                activity.loadingDialog.hide()

                            } else {
                                // Details are kept on the activity for every non-upcoming journey
                                // before branching on its status.
                                activity.journeyDetails = resource.data

                                when (resource.data!!.data.journeyStatus) {
                                    // Status 3 stops the overlay service when overlays are
                                    // enabled, resets arrived_time to 0, shows the journey, marks
                                    // the driver occupied and stores the chat journey id and
                                    // customer.
                                    3 -> {
                                        if (ZedDriverApplication.overlayEnabled) {
                                            val serviceIntent = Intent(
                                                activity, DispatchOverlayService::class.java
                                            )
                                            activity.stopService(serviceIntent)
                                        }
                                        viewModel.sharedPreferencesUtil.prefs.edit()
                                            .putLong("arrived_time", 0).apply()

                                        activity.showJourney(resource.data!!)
                                        viewModel.updateDriverOccupied(true)

                                        if (resource.data!!.data.journeyId != null) {
                                            viewModel.sharedPreferencesUtil.setStringPref(
                                                "chat_journey_id",
                                                resource.data!!.data.journeyId!!
                                            )

                                        }

                                        // The customer object is stored as Gson JSON under
                                        // ref_customer_id.
                                        val customerJsonStr = Gson().toJson(
                                            resource.data!!.data.customer
                                        )
                                        activity.rideViewModel.sharedPreferencesUtil.setStringPref(
                                            "ref_customer_id", customerJsonStr
                                        )

                                        activity.rideViewModel.isJourneyActive = false
                                        activity.loadingDialog.hide()
                                    }

                                    in 4..9 -> {
                                        // Statuses 4 to 9 store the same chat id and customer as
                                        // status 3 but neither stop the overlay nor reset
                                        // arrived_time, and show the journey after these writes.
                                        if (resource.data!!.data.journeyId != null) {
                                            viewModel.sharedPreferencesUtil.setStringPref(
                                                "chat_journey_id",
                                                resource.data!!.data.journeyId!!
                                            )
                                        }

                                        val customerJsonStr = Gson().toJson(
                                            resource.data!!.data.customer
                                        )

                                        activity.rideViewModel.sharedPreferencesUtil.setStringPref(
                                            "ref_customer_id", customerJsonStr
                                        )

                                        viewModel.updateDriverOccupied(true)
                                        activity.rideViewModel.isJourneyActive = false

                                        activity.showJourney(resource.data!!)
                                        activity.loadingDialog.hide()
                                    }

                                    else -> {
                                        // Statuses below 3 or above 9 only close the loading
                                        // dialog.
                                        activity.loadingDialog.hide()
                                    }
                                }
                            }
                        } else {
                            activity.loadingDialog.hide()
                        }


                    }
                }

                is Resource.Error<*> -> {
                    // A failed details request just closes the dialog, leaving the current screen
                    // as it is.
                    activity.loadingDialog.hide()
                }

                is Resource.Loading -> {
                    // The showing check keeps repeated Loading emissions from calling show on a
                    // dialog that is already up.
                    if (!activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.show()
                    }
                }

                else -> {

                }
            }

        }
    }
}
