/*
 * Turns one function-typed object into the click, location, observer and completion callbacks of
 * many screens, choosing the behaviour by the integer kind given at construction. Each invocation
 * casts p1, owner and captured to the types that branch expects, so a dispatcher built with a kind
 * that does not match its owner fails with a ClassCastException when it runs, not when it is
 * created. Several branches follow one of a few shapes. Location branches use a non-null fix
 * directly and otherwise start continuous updates. Form branches check the input, hide the
 * keyboard, set a loading state and launch a view-model coroutine on the IO dispatcher. Adapter
 * branches look up the tapped item by holder position and open a fragment or forward to a
 * listener. Every branch returns Unit except kinds 7 and 8, which return whatever the helper they
 * forward to returns.
 */
package app.journey

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.a_2
import androidx.lifecycle.viewModelScope
import app.action.ActionHolder
import app.analytics.Analytics
import app.audio.AppConfig
import app.callback.ActionQueue
import app.callback.CallbackAdapter
import app.cancel.CancelJourneyBottomSheetFragment
import app.chat.ChatViewModel
import app.dialog.ButtonConfig
import app.dialog.ConfirmDialog
import app.driver.adapter.AddOnAdapter
import app.driver.adapter.AddOnViewHolder
import app.driver.adapter.BadgeViewHolder
import app.driver.adapter.ModeSetupAdapter
import app.driver.adapter.ModeSetupSheetViewHolder
import app.driver.adapter.OptionsAdapter
import app.driver.adapter.PastJourneyAdapter
import app.errors.ChainedException
import app.home.AcceptRejectBottomSheet
import app.home.HomeClickListener
import app.home.SelectVehicleBottomSheet
import app.inbox.carousel.FaqAdapter
import app.journey.fragment.ReportIssueBottomSheetFragment
import app.location.StopOverlayJob
import app.pin.EnterPinFragment
import app.pin.FcmTokenCallback
import app.pin.OtpFragment
import app.pin.PhoneLoginFragment
import app.tour.AppTourGuideFragment
import app.ui.fragments.AnswerFragment
import app.ui.fragments.BadgeBottomSheetFragment
import app.ui.fragments.FaqFragment
import app.ui.fragments.RatingReviewFragment
import app.ui.fragments.SupportFragment
import app.update.AppUpdateHandler
import app.util.CommonUtils
import app.viewmodel.AppTourGuideViewModel
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.BarcodeViewModel
import app.viewmodel.CheckAccountContinuation
import app.viewmodel.ContinueViewModel
import app.viewmodel.JourneyViewModel
import app.viewmodel.EnterPinViewModel
import app.viewmodel.PhoneUpdateViewModel
import app.viewmodel.SendPhoneOtpCoroutine
import app.viewmodel.SupportViewModel
import app.viewmodel.VerifyOtpCoroutine
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import app.util.ResourceUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.AppTourGuideResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ActivityHomeBinding
import com.evsatix.driver.databinding.BottomSheetFragmentAppTourGuideBinding
import com.evsatix.driver.databinding.FragmentEnterPinBinding
import com.evsatix.driver.databinding.FragmentForgotPinOtpBinding
import com.evsatix.driver.databinding.FragmentLoginBinding
import com.evsatix.driver.databinding.FragmentRatingAndReviewBinding
import com.evsatix.driver.databinding.NewPhoneNumberUpdateBinding
import com.evsatix.driver.domain.model.AppTourGuide
import com.evsatix.driver.domain.model.Badge
import com.evsatix.driver.domain.model.FaqCategory
import com.evsatix.driver.domain.model.JourneyListDetails
import com.evsatix.driver.domain.model.JourneyOptionsUiModel
import com.evsatix.driver.domain.model.NavigationItemModel
import com.evsatix.driver.domain.model.QuestionAnswer
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CompletableFuture
import screens.ScreenRegistry

/**
 * Click, location and result callbacks of several screens, selected by [kind].
 * [owner] is the object the callback belongs to and [captured] the value it closes over.
 */
class ClickDispatcher(
    private val owner: Any?, private val captured: Any?, private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Casts come first in each branch, before any side effect, so a type mismatch throws without
     * touching UI, analytics or preferences. Kinds 0, 18, 23 and 25 share one location pattern and
     * differ only in where a fix is stored. Kinds 1, 2, 3 and 6 validate a form before submitting
     * it. Kinds 9 and 14 toggle checkboxes.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 through 25 have explicit branches. Any other value, including a negative one,
        // falls to the final else, which expects a View and a SelectVehicleBottomSheet owner.
        when (kind) {
            0 -> {
                // p1 is the result of a last-known-location lookup and is null when the provider
                // has no cached fix.
                p1 as Location?
                val binding = owner as JourneyFragment
                // The captured LocationRequest is used only on the null path, to start updates
                // when no cached fix exists.
                val locationRequest = captured as LocationRequest
                // A cached fix is handed straight to the view model and no updates are requested,
                // so this path never registers locationCallback.
                if (p1 != null) {
                    Log.d(
                        "JourneyFragment",
                        "Location fetched first time last location $p1"
                    )
                    (binding.getViewModel() as JourneyViewModel).updateLocation(p1)
                } else {
                    // With no cached fix and a null client, the branch does nothing and the
                    // fragment waits without any location source.
                    val fusedLocationProviderClient = binding.fusedLocationClient
                    if (fusedLocationProviderClient != null) {
                        // Passing a null looper makes the fused client deliver results on the
                        // calling thread's looper, so this call has to run on a thread that has
                        // one, such as the main thread.
                        fusedLocationProviderClient.requestLocationUpdates(
                            locationRequest,
                            binding.locationCallback as LocationCallback,
                            null,
                        )
                    }
                }
                return Unit
            }

            // PIN submit tap. Six boxes are checked in order, and only the first empty one has its
            // underline turned red. The chain then falls through to the shared error display at
            // the end of the branch. Only when all six boxes have text does it hide the error and
            // try to log in.
            1 -> {
                p1 as View
                val binding = owner as EnterPinFragment
                val binding2 = captured as FragmentEnterPinBinding
                // Logged on every tap before validation, so the count includes rejected attempts
                // with empty boxes.
                Analytics.instance().logEvent("PIN_entered", null)
                // Worked example: boxes "1","2","","4","5","6" pass the first two checks, the
                // third is empty, its underline turns red, the chain stops there and tvErrorPin is
                // shown. The user sees one marked box per tap even when several are empty.
                if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp1.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline1.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp2.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline2.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp3.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline3.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp4.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline3.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp5.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline5.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .etOtp6.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .vUnderline6.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else {
                    (binding.getBinding() as FragmentEnterPinBinding)
                        .tvErrorPin.visibility = View.GONE
                    // The keyboard is hidden only when some view holds focus. A null currentFocus
                    // means there is no window token to hide from, so this step is skipped.
                    val requireActivity: Activity = binding.requireActivity()
                    val currentFocus: View? = requireActivity.currentFocus
                    if (currentFocus != null) {
                        ((
                            requireActivity
                                .getSystemService("input_method") as InputMethodManager
                        )
                            .hideSoftInputFromWindow(currentFocus.windowToken, 0))
                    }
                    // A missing firebase_token key and an empty stored value both become "" and
                    // are treated the same. Only a non-empty token logs in at once, with the typed
                    // PIN and the Settings.Secure ANDROID_ID, or "Unknown" when that lookup
                    // returns null.
                    val sharedPreferencesUtil = binding.sharedPreferencesUtil
                    if (
                        (sharedPreferencesUtil.prefs
                                .getString("firebase_token", "")
                                ?: "")
                            .length > 0
                    ) {

                        (binding.getViewModel() as EnterPinViewModel).loginWithPin(
                            binding.getOtp(),
                            Settings.Secure.getString(
                                    binding.requireContext().contentResolver,
                                    "android_id",
                                )
                                ?: "Unknown",
                        )
                        return Unit
                    }
                    // Without a stored FCM token, fetch one first when online and Play services are present.
                    val context = binding.requireContext()
                    // activeNetwork can be null with no connection. getNetworkCapabilities then
                    // returns null and the check below fails.
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(
                            connectivityManager.activeNetwork
                        )
                    // Transport 1 is TRANSPORT_WIFI and 0 is TRANSPORT_CELLULAR in
                    // NetworkCapabilities. A network with only another transport does not start a
                    // token fetch.
                    if (
                        networkCapabilities != null &&
                            (networkCapabilities.hasTransport(1) ||
                                networkCapabilities.hasTransport(0))
                    ) {
                        val context1 = binding.requireContext()
                        // 0 is ConnectionResult.SUCCESS. Any other availability code, such as
                        // missing or outdated Play services, skips the fetch.
                        if (
                            GoogleApiAvailability.getInstance()
                                .isGooglePlayServicesAvailable(context1) == 0
                        ) {
                            // The token request is asynchronous, so this tap returns before it
                            // finishes. No login starts here; what happens next depends on
                            // FcmTokenCallback, which is given the fragment.
                            FirebaseMessaging.getInstance()
                                .getToken()
                                .addOnCompleteListener(
                                    FcmTokenCallback(0, 0, binding)
                                )
                            return Unit
                        }
                    }
                    // Offline or without Play services the tap ends quietly: the PIN is valid,
                    // tvErrorPin stays hidden and no request is made.
                    return Unit
                }
                // Reached only from the empty-box checks above. It shows the error through the
                // captured binding, not the fragment's getBinding().
                binding2.tvErrorPin.visibility = View.VISIBLE
                return Unit
            }

            // Four-box OTP submit tap. Boxes one to three are checked for emptiness first. Box
            // four is checked the other way round: a filled fourth box is the success path and an
            // empty one marks an underline. Any failure reaches the shared error display below.
            2 -> {
                p1 as View
                val binding = owner as OtpFragment
                val binding2 = captured as FragmentForgotPinOtpBinding
                if (
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .etOtp1.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .vUnderline1.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .etOtp2.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .vUnderline2.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .etOtp3.text
                        .length == 0
                ) {
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .vUnderline3.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                } else if (
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .etOtp4.text
                        .length != 0
                ) {
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .tvErrorCode.visibility = View.GONE
                    // Unlike the PIN branch, this event is logged only after all four boxes are
                    // filled, so rejected taps are not counted.
                    Analytics.instance().logEvent("OTP_entered", null)
                    val viewModel = binding.getViewModel() as ContinueViewModel
                    // isPhoneUpdate is read at tap time and handed to the coroutine, so a later
                    // change on the fragment does not affect a verification already launched.
                    val isPhoneUpdate = binding.isPhoneUpdate
                    val otpBinding = binding.getBinding() as FragmentForgotPinOtpBinding
                    // The leading empty string makes this String concatenation of the four
                    // Editable texts. For example "1","2","3","4" gives "1234".
                    val otp = "" +
                        otpBinding.etOtp1.text +
                        otpBinding.etOtp2.text +
                        otpBinding.etOtp3.text +
                        otpBinding.etOtp4.text
                    // Verification runs on the IO dispatcher inside viewModelScope and is
                    // cancelled if the view model is cleared. The tap returns at once, so any
                    // result has to reach the UI through the view model.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = VerifyOtpCoroutine(viewModel, isPhoneUpdate, otp, null),
                    )
                    return Unit
                } else {
                    (binding.getBinding() as FragmentForgotPinOtpBinding)
                        .vUnderline3.setBackgroundColor(
                            binding.getResources()
                                .getColor(R.color.error_red, null)
                        )
                }
                // Shown after any empty-box case. The underline marks the box and this text gives
                // the message.
                binding2.tvErrorCode.visibility = View.VISIBLE
                return Unit
            }

            // Phone login tap. An empty validationMessage means the number passed validation. A
            // null value is treated like a non-empty error and takes the error path.
            3 -> {
                p1 as View
                val binding = owner as PhoneLoginFragment
                val binding2 = captured as FragmentLoginBinding
                val value = (binding.getViewModel() as BarcodeViewModel).validationMessage.getValue()
                if (value != null && value.length == 0) {
                    // error_shown is logged as an empty string on success, so success and failure
                    // share one event name and differ only in this property.
                    Analytics.instance()
                        .logEvent(
                            "phone_number_entered",
                            JSONObject().put("error_shown", ""),
                        )
                    val requireActivity: Activity = binding.requireActivity()
                    val currentFocus: View? = requireActivity.currentFocus
                    if (currentFocus != null) {
                        ((
                            requireActivity
                                .getSystemService("input_method") as InputMethodManager)
                            .hideSoftInputFromWindow(currentFocus.windowToken, 0))
                    }
                    val buttonLayoutBinding = binding2.footerButton
                    // The footer button enters its loading state before the account check starts.
                    // This branch never clears it, so the launched work or its observers must.
                    CommonUtils.setLoadingState(
                        buttonLayoutBinding,
                        true,
                    )
                    // The check runs on the IO dispatcher in the view model's scope, and the tap
                    // returns before it finishes.
                    val viewModel = binding.getViewModel() as BarcodeViewModel
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = CheckAccountContinuation(viewModel, null),
                    )
                    return Unit
                }
                // The currently displayed error text is logged before validation is re-run, so the
                // event records the message the user actually saw.
                Analytics.instance()
                    .logEvent(
                        "phone_number_entered",
                        JSONObject()
                            .put("error_shown", binding2.tvErrorPhone.text.toString()),
                    )
                (binding.getViewModel() as BarcodeViewModel).validateInput("")
                return Unit
            }

            // Observer for the tour-guide request. Loading disables Continue and shows the
            // spinner. A Success with a non-null response and list posts the mapped guides.
            // Success with no data, Error and any other state hide the spinner and show an alert.
            // _binding!! throws if the view has already been destroyed when a result arrives.
            4 -> {
                p1 as Resource<*>
                val binding = owner as AppTourGuideFragment
                val binding2 = captured as AppTourGuideViewModel
                // Loading is compared by equality, so it is a single shared value, while Success
                // and Error are matched by type.
                if (p1 == Resource.Loading) {
                    val tourBinding = binding._binding!!
                    tourBinding.btnContinue.isClickable = false
                    tourBinding.pbAppTourGuide.visibility = View.VISIBLE
                } else if (p1 is Resource.Success<*>) {
                    val tourBinding = binding._binding!!
                    tourBinding.pbAppTourGuide.visibility = View.GONE
                    val objectOrNull = p1.data as AppTourGuideResponse?
                    if (objectOrNull != null) {
                        val list = objectOrNull.data
                        if (list != null) {
                            // Continue becomes clickable again only here. After Loading followed
                            // by Error or an empty Success, the button stays unclickable.
                            tourBinding.btnContinue.isClickable = true
                            // The mapping keeps order and count. An empty list posts an empty
                            // guide list and is not treated as an error.
                            val arrayList = list.map { appTourData ->
                                AppTourGuide(
                                    appTourData._id,
                                    appTourData.img,
                                    appTourData.header,
                                    appTourData.description,
                                )
                            }
                            // postValue is safe off the main thread. If several values are posted
                            // before the main thread runs, observers see only the last one.
                            binding2.mutableGuide.postValue(arrayList)
                            return Unit
                        }
                    }
                    // Reached when Success carries a null response or a null list; the user gets
                    // the generic error instead of a tour.
                    CommonUtils.showErrorAlert(
                        binding.getString(R.string.something_went_wrong),
                        binding._binding!!.root,
                    )
                } else if (p1 is Resource.Error) {
                    // The Error state carries its own message, which is shown as is instead of the
                    // generic string.
                    binding._binding!!.pbAppTourGuide.visibility = View.GONE
                    CommonUtils.showErrorAlert(
                        p1.error,
                        binding._binding!!.root,
                    )
                } else {
                    binding._binding!!.pbAppTourGuide.visibility = View.GONE
                    CommonUtils.showErrorAlert(
                        binding.getString(R.string.something_went_wrong),
                        binding._binding!!.root,
                    )
                }
                return Unit
            }

            // Continue tap in the tour pager: it advances one page until the last guide, then
            // dismisses the sheet.
            5 -> {
                p1 as View
                val binding = (owner as BottomSheetFragmentAppTourGuideBinding)
                val binding2 = captured as AppTourGuideFragment
                val currentItem = binding.viewPager.currentItem
                val guides = binding2.viewModel.guide.getValue()
                // Worked example with three guides: page 0 gives 0 < 2 and advances, and page 2
                // gives 2 < 2, which is false, so the sheet dismisses. A null list gives a bound
                // of 0 and an empty list gives -1, so both dismiss on the first tap.
                if (currentItem < (if (guides != null) guides.size - 1 else 0)) {
                    val viewPager = binding.viewPager
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                } else {
                    binding2.dismiss()
                }
                return Unit
            }

            // New phone number submit tap. It follows the login branch but saves the composed
            // number to preferences before requesting an OTP.
            6 -> {
                p1 as View
                val binding = owner as PhoneNumberFragment
                val binding2 = captured as NewPhoneNumberUpdateBinding
                // An empty validationError means valid. A null value takes the error path.
                val value2 = (binding.getViewModel() as PhoneUpdateViewModel).validationError.getValue()
                if (value2 != null && value2.length == 0) {
                    Analytics.instance()
                        .logEvent(
                            "new_phonenumber_entered",
                            JSONObject().put("error_shown", ""),
                        )
                    val requireActivity2: Activity = binding.requireActivity()
                    val currentFocus2: View? = requireActivity2.currentFocus
                    if (currentFocus2 != null) {
                        ((
                                requireActivity2.getSystemService("input_method")
                                    as InputMethodManager
                            )
                            .hideSoftInputFromWindow(currentFocus2.windowToken, 0))
                    }
                    val buttonLayoutBinding2 = binding2.footerButton
                    CommonUtils.setLoadingState(
                        buttonLayoutBinding2,
                        true,
                    )
                    // Validation is read a second time after the keyboard and loading changes, and
                    // only this second reading decides whether the OTP is sent.
                    val value3 = (binding.getViewModel() as PhoneUpdateViewModel).validationError.getValue()
                    if (value3 != null && value3.length == 0) {
                        // Spaces are stripped and the fixed prefix is prepended before saving
                        // under new_phone_number. For example, typed "12 345 6789" is stored as
                        // the prefix followed by "123456789".
                        val str =
                            "+9715" +
                                (binding.getBinding() as
                                        NewPhoneNumberUpdateBinding)
                            .phoneBox
                            .text
                            .toString()
                            .replace(" ", "")
                        (binding.getViewModel() as PhoneUpdateViewModel).preferences.setStringPref(
                            "new_phone_number",
                            str,
                        )
                        val viewModel = binding.getViewModel() as PhoneUpdateViewModel
                        // The coroutine gets the digits without the prefix, while preferences hold
                        // the prefixed form. Code that reads either one must expect that format.
                        val phone = (binding.getBinding() as
                                NewPhoneNumberUpdateBinding)
                            .phoneBox.text
                            .toString()
                            .replace(" ", "")
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = SendPhoneOtpCoroutine(viewModel, phone, null),
                        )
                    } else {
                        (binding.getViewModel() as PhoneUpdateViewModel).validateInput("")
                    }
                    // On the valid path the same event name is logged twice, first with an empty
                    // error_shown and here with no properties.
                    Analytics.instance().logEvent("new_phonenumber_entered", null)
                } else {
                    // Invalid input logs the displayed error and re-runs validation. The loading
                    // state is not set on this path.
                    Analytics.instance()
                        .logEvent(
                            "new_phonenumber_entered",
                            JSONObject()
                                .put(
                                    "error_shown",
                                    binding2.tvErrorPhone.text.toString(),
                                ),
                        )
                    (binding.getViewModel() as PhoneUpdateViewModel).validateInput("")
                }
                return Unit
            }

            // Forwards the owner, the captured runnable and p1 as a nullable Throwable to
            // HandlerContext.h and returns its result unchanged, not Unit.
            7 -> {
                val runnable = captured as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
                return HandlerContext.h(owner as HandlerContext, runnable, p1 as Throwable?)
            }

            // Forwards the future, the deferred and p1 as a nullable Throwable to FutureKt.b and
            // returns its result as is.
            8 ->
                return FutureKt.b(
                    owner as CompletableFuture<*>,
                    captured as Deferred<*>,
                    p1 as Throwable?,
                )

            // Add-on checkbox tap. checkedStates keyed by adapter position and the adapter's
            // checked list are updated together, so both must stay in step whenever the items
            // change.
            9 -> {
                p1 as View
                val addOnAdapter = owner as AddOnAdapter
                val addOnViewHolder = captured as AddOnViewHolder
                // Taps change the checkbox only when editable is true. Otherwise the click does
                // nothing.
                if (addOnAdapter.editable) {
                    // A position that has never been toggled reads as false, so the first tap on
                    // any row always checks it.
                    val sparseBooleanArray = addOnAdapter.checkedStates
                    if (
                        sparseBooleanArray.get(addOnViewHolder.adapterPosition, false)
                    ) {
                        addOnViewHolder.checkBox.setChecked(false)
                        sparseBooleanArray.put(addOnViewHolder.adapterPosition, false)
                        // Unchecking removes the item from the checked list and always disables
                        // confirm, because then not every item is checked.
                        addOnAdapter.getCheckedList()
                            .remove(
                                addOnAdapter.items
                                    .get(addOnViewHolder.adapterPosition)
                            )
                        val tVar = addOnAdapter.filter
                        if (tVar != null) {
                            addOnAdapter.getCheckedList()
                            tVar.filterState.confirmEnabled = false
                        }
                    } else {
                        addOnViewHolder.checkBox.setChecked(true)
                        sparseBooleanArray.put(addOnViewHolder.adapterPosition, true)
                        addOnAdapter.getCheckedList()
                            .add(
                                addOnAdapter.items
                                    .get(addOnViewHolder.adapterPosition)
                            )
                        // Confirm is enabled only when the checked list is as long as the item
                        // list. For example, with three items, checking the third while two are
                        // checked gives 3 == 3 and turns confirm on.
                        if (
                            addOnAdapter.getCheckedList().size == addOnAdapter.items.size
                        ) {
                            val tVar2 = addOnAdapter.filter
                            if (tVar2 != null) {
                                addOnAdapter.getCheckedList()
                                tVar2.filterState.confirmEnabled = true
                            }
                        }
                    }
                }
                return Unit
            }

            // Badge tap in the ratings list. If the adapter's callback is not an ActionQueue, or
            // is null, nothing happens.
            10 -> {
                p1 as View
                val faqAdapter = owner as FaqAdapter
                val badgeViewHolder = captured as BadgeViewHolder
                val actionQueue = faqAdapter.adapter as ActionQueue?
                if (actionQueue != null) {
                    // The badge is read by the holder's current adapter position. A null entry in
                    // the list is ignored without opening the sheet.
                    val badge = (faqAdapter.faqListData as List<*>)
                        .get(badgeViewHolder.adapterPosition) as Badge?
                    if (badge != null) {
                        val badgeBottomSheetFragment = BadgeBottomSheetFragment()
                        // The badge is stored under the key defined by the new sheet instance, so
                        // the sheet can read it back with the same key.
                        badgeBottomSheetFragment.setArguments(
                            Bundle().apply {
                                putParcelable(
                                    badgeBottomSheetFragment.badgeKey,
                                    badge,
                                )
                            }
                        )
                        // The sheet is shown in the rating fragment's child manager, which ties
                        // its lifetime to that fragment and not to the activity.
                        badgeBottomSheetFragment.show(
                            (actionQueue.fragment as RatingReviewFragment).childFragmentManager,
                            "BadgeBottomSheetFragment",
                        )
                    }
                }
                return Unit
            }

            // FAQ category tap. It opens FaqFragment inside support_container with the category
            // name, then posts that category's question list to the support view model.
            11 -> {
                p1 as View
                val faqAdapter = owner as FaqAdapter
                val faqCategory = captured as FaqCategory
                val callbackAdapter = faqAdapter.adapter as CallbackAdapter?
                if (callbackAdapter != null) {
                    val str = faqCategory.categoryName
                    val faqFragment = FaqFragment()
                    faqFragment.setArguments(
                        Bundle().apply {
                            putString("category_name", str)
                        }
                    )
                    val supportFragment = callbackAdapter.fragment as SupportFragment
                    val supportFragmentManager =
                        supportFragment.requireActivity().getSupportFragmentManager()
                    // The transaction is built on the activity's support fragment manager, not on
                    // a child manager, so the FAQ screen replaces content in the activity's
                    // support_container.
                    val transaction = a_2(supportFragmentManager)
                    transaction.d(R.id.support_container, faqFragment, null, 1)
                    transaction.c(faqFragment.getTag())
                    transaction.h()
                    (supportFragment.getViewModel() as SupportViewModel).faqDetailState.postValue(
                        faqCategory.qnAList
                    )
                }
                return Unit
            }

            // Kind 12 ignores its input and only returns Unit.
            12 -> return Unit

            // Journey options menu tap. The branch is chosen by the option's enum ordinal, so
            // reordering the enum constants changes which action runs. An ordinal above 4 throws
            // ChainedException. A null listener makes the tap do nothing.
            13 -> {
                p1 as View
                val optionsAdapter = owner as OptionsAdapter
                val journeyOptionsUiModel =
                    captured as JourneyOptionsUiModel
                val listener = optionsAdapter.listener
                if (listener != null) {
                    when (journeyOptionsUiModel.journeyOption.ordinal) {
                        0 -> {
                            val vehicleCategoryId =
                                listener.getViewModel().getVehicleCategoryId()
                            val journeyType =
                                listener.getViewModel().getJourneyType()
                            val journeyStatus = listener.journeyStatus
                            val selectedJourneyId =
                                listener.getViewModel().getSelectedJourneyId()
                            // The status label comes from ScreenRegistry.statusLabels keyed by the
                            // numeric journeyStatus. The same four fields are sent with the call,
                            // WhatsApp and cancel events.
                            Analytics.instance()
                                .logEvent(
                                    "call_initiated",
                                    JSONObject()
                                        .put("vehicle_category", vehicleCategoryId)
                                        .put("journey_type", journeyType.value)
                                        .put("journey_id", selectedJourneyId)
                                        .put(
                                            "journey_status",
                                            ScreenRegistry.statusLabels.get(journeyStatus),
                                        ),
                                )
                            val context = listener.requireContext()
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // CALL_PHONE permission; the user still has to press call.
                            val intent = Intent("android.intent.action.DIAL")
                            intent.setData(Uri.parse("tel:" + listener.customerPhone))
                            if (context != null) {
                                context.startActivity(intent)
                            }
                        }

                        1 -> {
                            Analytics.instance()
                                .logEvent(
                                    "chat_open_tapped",
                                    JSONObject().put("entry_point", "journey_options"),
                                )
                            // The chat sheet is shown in the parent fragment manager with an empty
                            // tag.
                            ChatFragment().show(listener.getParentFragmentManager(), "")
                        }

                        2 -> {
                            val vehicleCategoryId2 =
                                listener.getViewModel().getVehicleCategoryId()
                            val journeyType2 =
                                listener.getViewModel().getJourneyType()
                            val journeyStatus2 = listener.journeyStatus
                            val selectedJourneyId2 =
                                listener.getViewModel().getSelectedJourneyId()
                            Analytics.instance()
                                .logEvent(
                                    "whatsapp_initiated",
                                    JSONObject()
                                        .put("vehicle_category", vehicleCategoryId2)
                                        .put("journey_type", journeyType2.value)
                                        .put("journey_id", selectedJourneyId2)
                                        .put(
                                            "journey_status",
                                            ScreenRegistry.statusLabels.get(journeyStatus2),
                                        ),
                                )
                            // The customer phone is put into the chat URL with String.format,
                            // spaces and all; only the digits the listener holds are sent.
                            val context = listener.requireContext()
                            val customerPhone = listener.customerPhone
                            if (context != null) {
                                context.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(
                                            String.format(
                                                "https://api.whatsapp.com/send?phone=%s",
                                                customerPhone,
                                            )
                                        ),
                                    )
                                )
                            }
                        }

                        3 -> {
                            // Vehicle type 2 gets the call-support dialog unless remote config turns it off.
                            val vehicleType =
                                listener.getViewModel().sharedPreferencesUtil.getVehicleType()
                            // Worked example: vehicle type 2 with no config entry gives true,
                            // "false" gives false, and "TRUE" gives true because toBoolean ignores
                            // case. Any other string gives false, and every vehicle type other
                            // than 2 gives false.
                            val callSupport =
                                if (vehicleType == 2) {
                                    (
                                            listener.getViewModel().remoteConfigRepository
                                                .getConfigMap()["showCallSupportDialog"] as String?
                                        )?.toBoolean() ?: true
                                } else {
                                    false
                                }
                            if (callSupport) {
                                // The support dialog receives ActionQueue(listener, 1) as its
                                // action, and the helpline text is formatted into the
                                // call_helpline string.
                                ConfirmDialog(
                                        listener.requireContext(),
                                        listener.getString(R.string.driver_needs_help_title),
                                        ButtonConfig(
                                            listener.getString(R.string.call_driver),
                                            R.color.active_green,
                                            R.color.white,
                                            80.0f,
                                        ),
                                        ButtonConfig(listener.getString(R.string.later)),
                                        listener.getString(
                                            R.string.call_helpline,
                                            "600 00 0000",
                                        ),
                                        R.drawable.call_support_dialog_icon,
                                        ActionQueue(listener, 1),
                                    )
                                    .show()
                            } else {
                                val journeyStatus6 = listener.journeyStatus
                                // Without the support dialog, the cancel sheet opens with the
                                // current status, and CallbackAdapter kind 1 on that sheet is used
                                // as its reason listener.
                                val cancelJourneySheet = CancelJourneyBottomSheetFragment()
                                cancelJourneySheet.setArguments(
                                    Bundle().apply {
                                        putInt(
                                            "journey_status",
                                            journeyStatus6,
                                        )
                                    }
                                )
                                cancelJourneySheet.reasonListener =
                                    CallbackAdapter(
                                        cancelJourneySheet,
                                        1,
                                    )
                                cancelJourneySheet.show(
                                    listener.getChildFragmentManager(),
                                    "CancelJourneyBottomSheetFragment",
                                )
                            }
                            // cancel_clicked is logged after either the dialog or the sheet is
                            // shown. call_support_shown records which one it was as the string
                            // "true" or "false".
                            val vehicleCategoryId3 =
                                listener.getViewModel().getVehicleCategoryId()
                            val journeyType3 =
                                listener.getViewModel().getJourneyType()
                            val journeyStatus4 = listener.journeyStatus
                            val selectedJourneyId3 =
                                listener.getViewModel().getSelectedJourneyId()
                            Analytics.instance()
                                .logEvent(
                                    "cancel_clicked",
                                    JSONObject()
                                        .put("vehicle_category", vehicleCategoryId3)
                                        .put("journey_type", journeyType3.value)
                                        .put("journey_id", selectedJourneyId3)
                                        .put(
                                            "journey_status",
                                            ScreenRegistry.statusLabels.get(journeyStatus4),
                                        )
                                        .put("call_support_shown", java.lang.String.valueOf(callSupport)),
                                )
                        }

                        4 -> {
                            val journeyStatus3 = listener.journeyStatus
                            // The report-issue sheet gets the current status and an explicit null
                            // journey_id.
                            val reportIssueSheet = ReportIssueBottomSheetFragment()
                            reportIssueSheet.setArguments(
                                Bundle().apply {
                                    putInt(
                                        "journey_status",
                                        journeyStatus3,
                                    )
                                    putString("journey_id", null)
                                }
                            )
                            // Its callback is an ActionHolder of kind 2 that holds both the sheet
                            // and the listener, with the flag false.
                            reportIssueSheet.callback =
                                ActionHolder(
                                    reportIssueSheet,
                                    listener,
                                    2,
                                    false,
                                )
                            reportIssueSheet.show(
                                listener.getChildFragmentManager(),
                                "ReportIssueBottomSheetFragment",
                            )
                        }

                        else -> throw ChainedException(8)
                    }
                }
                return Unit
            }

            // Mode setup checkbox tap. Only the SparseBooleanArray is tracked here; kind 9 also
            // keeps a separate checked list.
            14 -> {
                p1 as View
                val modeSetupAdapter = owner as ModeSetupAdapter
                val modeSetupViewHolder = captured as ModeSetupSheetViewHolder
                // Taps change the checkbox only when editable is true. Otherwise the click does
                // nothing.
                if (modeSetupAdapter.editable) {
                    val sparseBooleanArray2 = modeSetupAdapter.selectedStates
                    if (
                        sparseBooleanArray2.get(modeSetupViewHolder.adapterPosition, false)
                    ) {
                        modeSetupViewHolder.checkBox.setChecked(false)
                        sparseBooleanArray2.put(modeSetupViewHolder.adapterPosition, false)
                        // Unchecking always disables confirm on the callback sheet, if one is set.
                        val modeSetupSheet = modeSetupAdapter.callback
                        if (modeSetupSheet != null) {
                            modeSetupSheet.confirmEnabled = false
                        }
                    } else {
                        modeSetupViewHolder.checkBox.setChecked(true)
                        sparseBooleanArray2.put(modeSetupViewHolder.adapterPosition, true)
                        // The array holds every position ever toggled, checked or not, so a size
                        // equal to the mode count only means every row was touched. The loop below
                        // then requires every value to be true.
                        if (
                            sparseBooleanArray2.size() == modeSetupAdapter.modes.size
                        ) {
                            // Confirm is enabled only when every mode is checked.
                            val size = sparseBooleanArray2.size()
                            // Worked example with three modes: states {0:true, 1:false, 2:true}
                            // after checking row 2 give size 3, but the value at index 1 is false,
                            // so the branch returns with confirm left unchanged.
                            for (index in 0 until size) {
                                sparseBooleanArray2.keyAt(index)
                                if (!sparseBooleanArray2.valueAt(index)) {
                                    return Unit
                                }
                            }
                            val modeSetupSheet2 = modeSetupAdapter.callback
                            if (modeSetupSheet2 != null) {
                                modeSetupSheet2.confirmEnabled = true
                            }
                            return Unit
                        }
                    }
                }
                return Unit
            }

            // Navigation item tap: the item name goes to the adapter's HomeClickListener. Unlike
            // the badge and FAQ taps, the adapter is cast without a null check, so a null adapter
            // throws.
            15 -> {
                p1 as View
                val faqAdapter = owner as FaqAdapter
                val navigationScreenModel = captured as NavigationItemModel
                val name = navigationScreenModel.name
                (faqAdapter.adapter as HomeClickListener).invoke(name)
                return Unit
            }

            // Past-journey tap: only the refJourneyId is passed to onJourneySelected, not the
            // whole details object.
            16 -> {
                p1 as View
                val pastJourneyAdapter = owner as PastJourneyAdapter
                val journeyListDetails = captured as JourneyListDetails
                pastJourneyAdapter.onJourneySelected.invoke(journeyListDetails.refJourneyId)
                return Unit
            }

            // Question tap in the FAQ list. It adds an AnswerFragment, which carries the parcelled
            // question and answer, to support_container through the activity's manager. A null
            // ActionQueue adapter makes the tap do nothing.
            17 -> {
                p1 as View
                val faqAdapter = owner as FaqAdapter
                val questionAnswer = captured as QuestionAnswer
                val actionQueue = faqAdapter.adapter as ActionQueue?
                if (actionQueue != null) {
                    val answerFragment = AnswerFragment()
                    answerFragment.setArguments(
                        Bundle().apply {
                            putParcelable("question_answer", questionAnswer)
                        }
                    )
                    val supportFragmentManager =
                        (actionQueue.fragment as FaqFragment)
                            .requireActivity()
                            .getSupportFragmentManager()
                    val transaction = a_2(supportFragmentManager)
                    transaction.e(answerFragment, R.id.support_container)
                    transaction.c(null)
                    transaction.h()
                }
                return Unit
            }

            // Same location pattern as the fragment branches, but run by the overlay service: a
            // fix is saved to shared preferences, not sent to a view model.
            18 -> {
                p1 as Location?
                val service = owner as DispatchOverlayService
                val locationRequest = captured as LocationRequest
                if (p1 != null) {
                    Log.d(
                        "DispatchOverlayService",
                        "Location fetched inside overlay $p1",
                    )
                    // Saving to preferences lets the last fix outlive the service and be read
                    // later through getLastKnownLocation.
                    service.sharedPreferencesUtil.saveLastKnownLocation(p1)
                } else {
                    val fusedLocationClient = service.fusedLocationClient
                    if (fusedLocationClient != null) {
                        fusedLocationClient
                            .requestLocationUpdates(
                                locationRequest,
                                service.locationCallback as LocationCallback,
                                null,
                            )
                    }
                }
                return Unit
            }

            // Overlay stop tap: postToMainThread runs first, then StopOverlayJob is launched in
            // the service's own scope on the IO dispatcher with the captured Intent.
            19 -> {
                p1 as View
                val service = owner as DispatchOverlayService
                service.postToMainThread()
                val intent = captured as Intent
                service.launch(Dispatchers.IO, block = StopOverlayJob(service, intent, null))
                return Unit
            }

            // Update-check result. p1 false does nothing. When p1 is true, versionCheckEnabled
            // shows the dialog with true. Otherwise a logged-in session shows it with false, and a
            // logged-out user sees nothing.
            20 -> {
                p1 as Boolean
                val updateHandler = owner as AppUpdateHandler
                val appUpdateViewModel = captured as AppUpdateViewModel
                if (p1) {
                    if (updateHandler.versionCheckEnabled) {
                        updateHandler.showUpdateDialog(true)
                    } else if (appUpdateViewModel.session.prefs.getBoolean("is_logged_in", false)) {
                        updateHandler.showUpdateDialog(false)
                    }
                }
                return Unit
            }

            // Send-success callback: p1 is ignored and the captured message id is stored. apply
            // updates the in-memory preferences at once and writes to disk in the background.
            21 -> {
                val chatViewModel = owner as ChatViewModel
                val str2 = captured as String
                chatViewModel.preferences.prefs.edit().putString("last_message_id", str2).apply()
                Log.d("ChatViewModel", "Message sent successfully!")
                return Unit
            }

            // Review page result. A null list means no reviews could be shown. A visible
            // pbLoadMore means the request was a load-more and the list is appended; otherwise it
            // replaces the first page.
            22 -> {
                val arrayList2 = p1 as ArrayList<*>?
                val ratingReviewFragment = captured as RatingReviewFragment
                if (arrayList2 != null) {
                    val binding = ratingReviewFragment.getBinding() as FragmentRatingAndReviewBinding
                    val visibility = binding.pbLoadMore.visibility
                    val reviewAdapter = ratingReviewFragment.reviewAdapter
                    if (visibility == View.VISIBLE) {
                        // Worked example: with ten reviews shown and five arriving, insertPosition
                        // is 10, the adapter is told five items were inserted from position 10,
                        // and the size becomes 15.
                        reviewAdapter.insertPosition = reviewAdapter.items.size
                        reviewAdapter.items.addAll(arrayList2)
                        reviewAdapter.notifyItemRangeInserted(
                            reviewAdapter.insertPosition,
                            arrayList2.size,
                        )
                        binding.pbLoadMore.visibility = View.GONE
                        binding.ivPlus.visibility = View.VISIBLE
                    } else {
                        // The first page replaces the items and refreshes the whole adapter, then
                        // reveals the list and the load-more row.
                        reviewAdapter.items = arrayList2
                        reviewAdapter.notifyDataSetChanged()
                        binding.linLoadMore.visibility = View.VISIBLE
                        binding.rvReviews.visibility = View.VISIBLE
                        binding.pbReviews.visibility = View.GONE
                    }
                    // Hide "load more" once every review is shown.
                    val totalReviews = ratingReviewFragment.totalReviews
                    // Example: totalReviews 15 and 15 items hide load-more. A null total leaves
                    // the row visible.
                    val num = reviewAdapter.items.size
                    if (totalReviews != null && totalReviews == num) {
                        (ratingReviewFragment.getBinding() as FragmentRatingAndReviewBinding)
                            .linLoadMore.visibility = View.GONE
                    }
                } else {
                    // A null list hides the first-page spinner and shows the empty message. The
                    // load-more spinner is not touched on this path.
                    val binding = ratingReviewFragment.getBinding() as FragmentRatingAndReviewBinding
                    binding.pbReviews.visibility = View.GONE
                    binding.tvNoReviews.visibility = View.VISIBLE
                }
                return Unit
            }

            // Same location pattern for the accept or reject sheet: a fix goes to the sheet's view
            // model, and a null fix starts updates through the sheet's client and callback.
            23 -> {
                p1 as Location?
                val bottomSheet = owner as AcceptRejectBottomSheet
                val locationRequest = captured as LocationRequest
                if (p1 != null) {
                    Log.d(
                        "AcceptRejectBottomSheet",
                        "Location fetched inside accept bottom sheet $p1",
                    )
                    bottomSheet.viewModel.updateLocation(p1)
                } else {
                    val fusedLocationClient = bottomSheet.fusedLocationClient
                    if (fusedLocationClient != null) {
                        fusedLocationClient
                            .requestLocationUpdates(
                                locationRequest,
                                bottomSheet.locationCallback as LocationCallback,
                                null,
                            )
                    }
                }
                return Unit
            }

            // Drawer tap: it calls r on the drawer layout, then sets isDrawerOpen so the
            // activity's flag reflects that this tap opened it.
            24 -> {
                p1 as View
                val homeActivityBinding = owner as ActivityHomeBinding
                val homeActivity = captured as HomeActivity
                homeActivityBinding.drawerLayout.r()
                homeActivity.isDrawerOpen = true
                return Unit
            }

            25 -> {
                // Kind 25 is handled by handleLocation, which applies the location pattern to
                // HomeActivity.
                return handleLocation(p1)
            }


            else -> {
                // Vehicle confirm tap on the select sheet. With no selection, an error is shown
                // anchored to vDummy and the sheet stays open. With a selection, the activity goes
                // online and the sheet is dismissed.
                p1 as View
                val selectVehicleBottomSheet = owner as SelectVehicleBottomSheet
                val selectedVehicle = selectVehicleBottomSheet.selectedVehicle
                if (selectedVehicle != null) {
                    val listener = selectVehicleBottomSheet.listener
                    if (listener != null) {
                        val homeActivity = listener as HomeActivity
                        // Ask for a fresh location when the stored one is incomplete.
                        if (
                            homeActivity.rideViewModel
                                .sharedPreferencesUtil
                                .getLastKnownLocation()
                                ?.latitude != null
                        ) {
                            // A fresh fix is requested when the stored location, its latitude or
                            // its longitude is null. For example, a stored latitude with a null
                            // longitude still triggers the request.
                            if (
                                homeActivity.rideViewModel
                                    .sharedPreferencesUtil
                                    .getLastKnownLocation()
                                    ?.longitude == null
                            ) {
                                homeActivity.requestLastLocation()
                            }
                        } else {
                            homeActivity.requestLastLocation()
                        }
                        // The chosen vehicle is stored on the activity before
                        // setOnlineStatus(true) is called.
                        homeActivity.vehicle = selectedVehicle
                        val classification =
                            AppConfig.toClassification(
                                homeActivity.homeViewModel
                                    .session
                                    .getVehicleType()
                            )
                        // The same online event goes to two analytics sinks. Both compute the
                        // classification from the same session vehicle type, so they report the
                        // same value.
                        Analytics.instance()
                            .logEvent(
                                "app_status_set",
                                JSONObject()
                                    .put("status_set", "online")
                                    .put("vehicle_classification", classification),
                            )
                        val properties = hashMapOf(
                            "status_set" to "online",
                            "vehicle_classification" to AppConfig.toClassification(
                                homeActivity.homeViewModel
                                    .session
                                    .getVehicleType()
                            ),
                        )
                        // If ResourceUtils.cleverTap is null, the second push is skipped and the
                        // first event is still logged.
                        ResourceUtils.cleverTap?.pushEvent("app_status_set", properties)
                        homeActivity.setOnlineStatus(true)
                    }
                    // The sheet is dismissed whenever a vehicle is selected, even when no listener
                    // is set and no status change happened.
                    selectVehicleBottomSheet.dismiss()
                } else {
                    CommonUtils.showErrorAlert(
                        selectVehicleBottomSheet.getString(R.string.vehicle_select_error),
                        selectVehicleBottomSheet._binding!!.vDummy,
                    )
                }
                return Unit
            }


        }
    }

    /**
     * Location result for HomeActivity. A cached fix goes to rideViewModel. A null fix starts
     * updates with the captured request and the activity's callback, and does nothing if the
     * client is null.
     */
    private fun handleLocation(p1: Any?): Any {
        val location = p1 as Location?
        val homeActivity = owner as HomeActivity
        val locationRequest = captured as LocationRequest
        if (location != null) {
            Log.d(
                "HomeActivity",
                "Location fetched first time last location $location",
            )
            // Only this single fix is delivered; no update request is made on this path.
            homeActivity.rideViewModel.updateLocation(location)
        } else {
            val fusedLocationProviderClient = homeActivity.fusedLocationClient
            if (fusedLocationProviderClient != null) {
                // As in the fragment branch, the null looper means callbacks arrive on the calling
                // thread's looper.
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    homeActivity.locationCallback as LocationCallback,
                    null,
                )
            }
        }
        return Unit
    }
}
