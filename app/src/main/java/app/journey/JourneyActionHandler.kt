/*
 * Acts as one callback object whose caseIndex, fixed at construction, picks one of several actions
 * for a JourneyFragment. Cases 0 to 2 and 4 open bottom sheets on the hosting HomeActivity,
 * passing fragment state and onboarding flags as Bundle arguments. Before showing their sheets,
 * cases 1 and 2 post the journey's modes or add-ons to the ride view model. Case 3 shows a map
 * error, case 5 drives the swipe button from a Resource result, and case 6 updates a waiting
 * timer. Any other index registers chat participants in Firebase and attaches listeners to that
 * journey's messages.
 */
package app.journey

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.ConfirmModeParams
import app.audio.RemoteLogger
import app.listeners.ChatEventListener
import analytics.Analytics
import app.util.TaggedHandler
import app.util.CommonUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.Customer
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentJourneyBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import org.json.JSONObject
import screens.ScreenRegistry
import ui.modesheet.ModeSetupSheet
import ui.notesheet.NoteBottomSheet
import addon.AddOnBottomSheet
import app.viewmodel.JourneyViewModel

class JourneyActionHandler(val journeyFragment: JourneyFragment, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Only cases 5 (a Resource) and 6 (a String) read o; every other case ignores it, and every
     * case returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            // The notes sheet opens only when the activity already holds journey details;
            // otherwise this case does nothing.
            0 -> {
                val fragment = journeyFragment
                val activity = fragment.requireActivity() as HomeActivity
                val notes = fragment.notes
                // Whether the notes onboarding is done is passed to the sheet as notes_read.
                val notesRead = (fragment.viewModel as JourneyViewModel).isOnboardingDone(ConfirmModeParams.NOTES)
                val generatedByUser = fragment.notesCompleted
                val data = activity.journeyDetails?.data
                if (data != null) {
                    val journeyStatus = data.journeyStatus
                    val journeyId = activity.getRideViewModel().getSelectedJourneyId()
                    val sheet = NoteBottomSheet().apply {
                        arguments = Bundle().apply {
                            putString("customer_notes", notes)
                            putBoolean("notes_read", notesRead)
                            putBoolean("generated_by_user", generatedByUser)
                            putInt("journey_status", journeyStatus)
                            putString("journey_id", journeyId)
                        }
                        // The fragment receives the sheet's callbacks, so it must match the
                        // listener type NoteBottomSheet expects.
                        listener = fragment
                    }
                    sheet.show(activity.supportFragmentManager, "NoteBottomSheetFragment")
                }
            }
            1 -> {
                val fragment = journeyFragment
                val activity = fragment.requireActivity() as HomeActivity
                val journeyStatus = fragment.journeyStatus
                val modes = fragment.journeyDetailsResponse.data.modes
                val callback = TaggedHandler(fragment, 1)
                // is_editable is true only while the MODES onboarding is not yet done.
                val isEditable = !(fragment.viewModel as JourneyViewModel).isOnboardingDone(ConfirmModeParams.MODES)
                val generatedByUser = fragment.modesCompleted
                // postValue delivers on the main thread later, so observers get the modes after
                // this case returns, not during it.
                activity.getRideViewModel().modesLiveData.postValue(modes)
                val sheet = ModeSetupSheet().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_editable", isEditable)
                        putBoolean("generated_by_user", generatedByUser)
                        putInt("journey_status", journeyStatus)
                    }
                    dismissListener = fragment
                    // The sheet gets a TaggedHandler built with case 1 as its coordinator,
                    // separate from the fragment as dismiss listener.
                    coordinator = callback
                }
                sheet.show(activity.supportFragmentManager, "ModeSetupBottomSheetFragment")
            }
            2 -> {
                val fragment = journeyFragment
                val activity = fragment.requireActivity() as HomeActivity
                val addOns = fragment.journeyDetailsResponse.data.addOns
                // As with modes, add-ons stay editable only until the ADDONS onboarding is done.
                val isEditable = !(fragment.viewModel as JourneyViewModel).isOnboardingDone(ConfirmModeParams.ADDONS)
                val generatedByUser = fragment.addOnsCompleted
                val journeyStatus = fragment.journeyStatus
                val viewModel = activity.getRideViewModel()
                // The add-ons go to the same ride view model as the modes in case 1, again through
                // an asynchronous postValue.
                viewModel.addOnsLiveData.postValue(addOns)
                val sheet = AddOnBottomSheet().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_editable", isEditable)
                        putBoolean("generated_by_user", generatedByUser)
                        putInt("journey_status", journeyStatus)
                    }
                    listener = fragment
                }
                sheet.show(activity.supportFragmentManager, "AddOnBottomSheetFragment")
            }
            3 -> {
                val fragment = journeyFragment
                val activity = fragment.requireActivity() as HomeActivity
                val message = fragment.getString(R.string.dummy_add_on_desc)
                // Shows the dummy_add_on_desc string through the activity's map error display.
                activity.showMapError(message)
            }
            4 -> {
                val fragment = journeyFragment
                val journeyIdRef = fragment.journeyDetailsResponse.data.refJourneyId
                val vehicleCategory = (fragment.viewModel as JourneyViewModel).getVehicleCategoryId()
                val journeyType = (fragment.viewModel as JourneyViewModel).getJourneyType()
                val journeyStatus = fragment.journeyStatus
                val params = JSONObject().apply {
                    put("vehicle_category", vehicleCategory)
                    put("journey_type", journeyType.value)
                    put("journey_id", journeyIdRef)
                    // The numeric status is the key into ScreenRegistry.statusLabels, so the event
                    // carries that entry instead of the raw number.
                    put("journey_status", ScreenRegistry.statusLabels[journeyStatus])
                }
                // The analytics event is logged before the options sheet is shown.
                Analytics.getInstance().logEvent("journey_options_viewed", params)
                val activity = fragment.requireActivity() as HomeActivity
                val journeyStatus2 = fragment.journeyStatus
                val customerPhone = fragment.customerContact
                val sheet = JourneyOptionsBottomSheet().apply {
                    arguments = Bundle().apply {
                        putInt("journey_status", journeyStatus2)
                        // The sheet receives the customer's contact from the fragment as
                        // customer_phone.
                        putString("customer_phone", customerPhone)
                    }
                }
                sheet.show(activity.supportFragmentManager, "JourneyOptionsBottomSheetFragment")
            }
            5 -> {
                val fragment = journeyFragment
                // Any o that is not a Resource throws ClassCastException here.
                val res = o as Resource<*>
                when (res) {
                    is Resource.Success<*> -> {
                        RemoteLogger.logInfo(
                            "Journey Updates",
                            "complete journey: success ${fragment.journeyDetailsResponse.data.refJourneyId}",
                            "",
                            emptyMap()
                        )
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(false)
                        // The follow-up, DispatchTask with case 0, runs on the main thread 200 ms
                        // later, after the button's loading state has been cleared.
                        Handler(Looper.getMainLooper()).postDelayed(DispatchTask(fragment, res, 0), 200L)
                    }
                    is Resource.Error<*> -> {
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(false)
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.reset()
                        (fragment.requireActivity() as HomeActivity).showMapError(res.error)
                        // The error text is shown to the user first and then sent to the remote
                        // log along with the journey reference.
                        RemoteLogger.logError("Journey Updates", "complete journey: Error ${res.error} ${fragment.journeyDetailsResponse.data.refJourneyId}", null)
                    }
                    // Loading only switches the button's spinner on; the other branches turn it
                    // off.
                    Resource.Loading -> {
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(true)
                    }
                    // EmptyList leaves the button as it is.
                    Resource.EmptyList -> {}
                    is Resource.ErrorNetwork<*> -> {
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(false)
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.reset()
                    }
                }
            }
            // Invoked repeatedly with the current timer text as o.
            6 -> {
                val fragment = journeyFragment
                val time = o as String
                // Show the waiting panel once, then keep updating the timer text
                if ((fragment.binding as FragmentJourneyBinding).relWaiting.visibility != View.VISIBLE) {
                    // The check reads the panel's visibility each tick, so if the panel is hidden
                    // again elsewhere, the next tick restyles and shows it once more.
                    CommonUtils.setRoundedBackground((fragment.binding as FragmentJourneyBinding).relWaiting, fragment.requireContext(), ContextCompat.getColor(fragment.requireContext(), R.color.colorRadialHeavy), 124f)
                    (fragment.binding as FragmentJourneyBinding).relWaiting.setVisibility(View.VISIBLE)
                }
                (fragment.binding as FragmentJourneyBinding).tvWaitingTimer.text = time
            }
            else -> {
                // Any caseIndex not listed above sets up chat: first on the fragment, then on its
                // chat view model, both from the same preference keys.
                val fragment = journeyFragment
                FirebaseAuth.getInstance().getCurrentUser()
                Log.d("JourneyFragment", "Sign in done")
                val journeyId = fragment.sharedPreferencesUtil.prefs.getString("chat_journey_id", "") ?: ""
                val database = FirebaseDatabase.getInstance()
                val chatsRef = database.getReference("chats")

                fragment.driverId = fragment.sharedPreferencesUtil.getDriverId()
                // The customer is parsed from JSON saved under ref_customer_id and may be null, so
                // the participant id below is read with ?.
                fragment.customer = Gson().fromJson(fragment.sharedPreferencesUtil.prefs.getString("ref_customer_id", ""), Customer::class.java)

                // Register driver and customer as participants of the chat
                val participantsMap = mapOf(
                    "$journeyId/participants/driver_id" to fragment.driverId,
                    "$journeyId/participants/customer_id" to fragment.customer?.refCustomerId
                )

                // Both participant entries go under chats/<journeyId> in one updateChildren call;
                // only success is logged.
                chatsRef.updateChildren(participantsMap)
                    .addOnSuccessListener {
                        Log.d("JourneyFragment", "Chat initialized")
                    }
                    .addOnFailureListener {
                    }
                // The chat view model fills its own driverId and customer from its own preferences
                // instead of copying the fragment's values.
                val chat = fragment.chatViewModel
                FirebaseAuth.getInstance().getCurrentUser()
                val chatPreferencesUtil = chat.preferences
                chat.driverId = chatPreferencesUtil.getDriverId()
                val prefs = chatPreferencesUtil.prefs
                chat.customer = Gson().fromJson(prefs.getString("ref_customer_id", ""), Customer::class.java)
                val chatJourneyId = prefs.getString("chat_journey_id", "") ?: ""
                // Load the existing chat messages ordered by time
                val messagesRef = FirebaseDatabase.getInstance().getReference("chats/$chatJourneyId/messages")
                // The messages reference is kept on the chat view model as participantsRef.
                chat.participantsRef = messagesRef
                // Later messages come through newMessages; those already there are read once,
                // sorted by timestamp.
                messagesRef.removeEventListener(chat.newMessages)
                // Removing newMessages just before adding it keeps a repeated run of this case
                // from attaching the same listener twice, which would deliver each new message
                // twice.
                messagesRef.addChildEventListener(chat.newMessages)
                // The one-time read of the existing messages, ordered by timestamp, is handled by
                // a ChatEventListener built with the chat view model and 20.
                messagesRef.orderByChild("timestamp").addListenerForSingleValueEvent(ChatEventListener(chat, 20))
            }
        }
        return Unit
    }
}
