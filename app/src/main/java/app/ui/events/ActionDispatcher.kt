/*
 * Routes many unrelated callbacks through one Function1. The constructor fixes receiver and
 * actionId, and each invoke casts receiver, and often p1, to the types that id's branch needs.
 * Click branches take the clicked View as p1 and finish an activity, dismiss a sheet, stop a
 * service or start navigation. Data branches take a ProfileData or a Resource and write it into
 * the receiver's views, preferences, view model and analytics. The three earnings branches share
 * one sequence: Loading shows the loader and disables earnings navigation, Error and Success hide
 * it and re-enable navigation, and Success fills the totals and two lists built by ActionQueue.
 */
package app.ui.events

import app.util.ResourceUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.Resources
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.EarningsResponse
import com.evsatix.driver.data.model.response.ProfileData
import com.evsatix.driver.data.model.response.ServerTimeResponse
import com.evsatix.driver.data.model.response.VersionResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentCompanyBinding
import com.evsatix.driver.databinding.FragmentDocumentsBinding
import com.evsatix.driver.databinding.FragmentEarningsBinding
import com.evsatix.driver.databinding.FragmentPersonalInfoBinding
import com.evsatix.driver.domain.model.DocComparator
import com.evsatix.driver.domain.model.DocumentUiModel
import com.evsatix.driver.presentation.service.JourneyCancelService
import com.evsatix.driver.presentation.ui.drawer.PerformanceActivity
import com.evsatix.driver.presentation.ui.earnings.EarningsDetailsActivity
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity
import com.evsatix.driver.presentation.ui.settings.SettingsActivity
import com.evsatix.driver.presentation.widget.AddressBar
import app.journey.JourneyOptionsBottomSheet
import app.pin.EnterPinFragment
import app.pin.SetUpPinFragment
import app.ui.dialog.PermissionDialogFragment
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.checkForUpdate
import app.viewmodel.DriverProfileViewModel
import app.viewmodel.RoutesViewModel
import app.audio.ItemClickListener
import app.audio.NavigationApp
import app.audio.RemoteLogger
import app.base.BaseActivity
import app.util.DateUtils
import app.support.ActionQueue
import analytics.Analytics
import app.ui.fragments.AnswerFragment
import app.earnings.DailyEarningsFragment
import app.earnings.EarningsFragment
import app.earnings.MonthlyEarningsFragment
import app.home.MapFragment
import app.home.ReferQrCodeSheet
import app.util.CommonUtils
import app.ui.popup.PopupMenuHelper
import driver.ui.CompanyFragment
import driver.ui.DocumentsFragment
import driver.ui.PersonalInfoFragment
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * One-argument callback shared by several screens and helpers: [actionId] selects
 * which body runs, [receiver] is the object that body works on.
 */
public class ActionDispatcher(public val receiver: Any?, public val actionId: Int) :
    Function1<Any?, Any?> {
    /**
     * Each actionId expects a specific receiver type, and some expect a specific p1 type; a
     * mismatch fails with ClassCastException. Ids outside 1 to 24 fall to the final branch, which
     * treats receiver as a ReferQrCodeSheet. The branches return Unit.
     */
    public override fun invoke(p1: Any?): Any? = when (actionId) {
        // Branch 1 ignores p1 and only dismisses the options sheet.
        1 -> (receiver as app.journey.JourneyOptionsBottomSheet).dismiss()

        2 -> {
            // fromScreen is compared with ==, so null or any other value takes the else branch and
            // pops a single entry.
            val pin = receiver as app.pin.SetUpPinFragment
            // When arriving from the forgot-PIN flow, the PIN screens are popped and
            // EnterPinFragment is pushed. Otherwise only one back-stack entry is popped.
            if (pin.fromScreen == "ForgotPinOtpFragment") {
                pin.popPinFragments()
                // The new fragment is committed through the activity's fragment manager, while the
                // else branch pops the parent fragment manager's stack.
                val fragmentManager = pin.requireActivity().getSupportFragmentManager()
                // A fresh Bundle is created for each click, so EnterPinFragment receives only the
                // one string extra set below.
                val arguments = Bundle()
                // The extra tells EnterPinFragment which screen it came from.
                arguments.putString("From screen", "SetUpPinFragment")
                val fragment = EnterPinFragment()
                fragment.setArguments(arguments)
                val transaction = fragmentManager.beginTransaction()
                // replace removes the fragments currently in frame_container before it adds
                // EnterPinFragment.
                transaction.replace(R.id.frame_container, fragment)
                // Being added to the back stack, back navigation from EnterPinFragment returns to
                // the screen underneath.
                transaction.addToBackStack(null)
                // commit is asynchronous. It throws IllegalStateException if the activity has
                // already saved its instance state.
                transaction.commit()
            } else {
                val fm = pin.getParentFragmentManager()
                // popBackStack is also asynchronous, and it does nothing when the back stack is
                // empty.
                fm.popBackStack()
            }
            Unit
        }

        3 -> {
            // p1 must be a ProfileData or null. Any other type fails this cast before the fragment
            // is touched.
            val profile = p1 as ProfileData?
            val company = receiver as CompanyFragment
            // A null profile or null data leaves the company text unchanged, while a null supplier
            // name clears it.
            if (profile != null) {
                val data = profile.data
                if (data != null) {
                    // A non-null supplier name is shown exactly as received, including an empty
                    // string.
                    val supplier = data.supplierName
                    if (supplier != null) {
                        (company.binding as FragmentCompanyBinding).tvCompanyValue.setText(
                            supplier,
                        )
                    } else {
                        (company.binding as FragmentCompanyBinding).tvCompanyValue.setText("")
                    }
                }
            }
            Unit
        }

        4 -> {
            val payload = p1 as ProfileData?
            val docsFragment = receiver as DocumentsFragment
            val nested = payload?.data
            val list = if (payload != null && nested != null) nested.documents else null
            if (list != null && list.isNotEmpty()) {
                // Each document becomes a DocumentUiModel built from documentName, documentId and
                // the expiry formatted with the dd/MM/yyyy pattern. A null element still yields a
                // model: its name and id are null, and DateUtils.formatDate receives a null
                // expiry.
                val uiModels = list.mapTo(ArrayList<DocumentUiModel>(list.size)) { doc ->
                    val idDocName = doc?.documentName
                    val docName = doc?.documentId
                    val date = DateUtils.formatDate(doc?.expiryDate, "dd/MM/yyyy")
                    DocumentUiModel(idDocName, docName, date)
                }
                // Lists of one element are not sorted.
                if (uiModels.isNotEmpty() && uiModels.size > 1) {

                    // If the comparator throws, the error is logged and the list is shown in its
                    // unsorted order.
                    try {
                        // Collections.sort sorts the list in place and is stable, so documents
                        // that DocComparator ranks as equal keep their list order.
                        Collections.sort<DocumentUiModel>(
                            uiModels,
                            DocComparator(),
                        )
                    } catch (e: Exception) {
                        val msg = e.localizedMessage
                        if (msg != null) {
                            // Sort failures are logged under the DocumentsUiMapper tag, while the
                            // empty-list message below uses DocumentsFragment.
                            Log.e("DocumentsUiMapper", msg)
                        } else {
                            Log.e("DocumentsUiMapper", "Exception in sorting documents")
                        }
                        // printStackTrace also writes the trace to standard error, in addition to
                        // the log line above.
                        e.printStackTrace()
                    }
                }
                if (uiModels.isNotEmpty()) {
                    val adapter = docsFragment.adapter
                    // The adapter's items are replaced as a whole, which is why a full
                    // notifyDataSetChanged follows.
                    adapter.items = uiModels
                    adapter.notifyDataSetChanged()
                } else {
                    val tag = "DocumentsFragment"
                    val msg = "observeData: empty docList"
                    Log.i(tag, msg)
                    val binding = docsFragment.binding as FragmentDocumentsBinding
                    binding.rvDocs.setVisibility(View.GONE)
                    binding.tvNoDocs.setVisibility(View.VISIBLE)
                }
            } else {
                // A null payload, null data or empty document list hides the list and shows the
                // no-documents text.
                val binding = docsFragment.binding as FragmentDocumentsBinding
                binding.rvDocs.setVisibility(View.GONE)
                binding.tvNoDocs.setVisibility(View.VISIBLE)
            }
            Unit
        }

        // Branch 5 ignores p1 and closes the profile activity.
        5 -> {
            (receiver as DriverProfileActivity).finish()
        }

        6 -> {
            // The cast comes before the when, so a null p1 throws here instead of reaching the
            // else branch.
            val response = p1 as (Resource<*>)
            val personalInfo = receiver as PersonalInfoFragment
            // Only Success, Loading and Error act. Any other Resource subtype reaches the empty
            // else and changes nothing.
            when (response) {
                is Resource.Success -> {
                    // Because the loader is hidden first, it is already gone if a later step in
                    // this branch throws.
                    personalInfo.presenter.hide()
                    // data is null when the Success carries no ProfileData, or one without data.
                    // The views are then left unchanged, and only the view-model and preference
                    // updates at the end run.
                    val payload = response.data as ProfileData?
                    val data = payload?.data
                    val binding = personalInfo.binding as FragmentPersonalInfoBinding
                    if (data != null) {
                        val name = data.name
                        var formatted = name
                        // Only the first character is changed. For example, "john" becomes "John",
                        // while "John" and "" are kept as they are.
                        if (formatted.isNotEmpty()) {
                            // titlecase with Locale.ROOT avoids locale-specific mappings. A first
                            // character that is not lowercase, such as a digit or an uppercase
                            // letter, is copied as it is.
                            val firstLetter =
                                if (name.get(0).isLowerCase()) name.get(0).titlecase(Locale.ROOT) else data.name.get(
                                    0,
                                ).toString()
                            val sb2 = StringBuilder(firstLetter)
                            val substring = name.substring(1)
                            sb2.append(substring)
                            formatted = sb2.toString()
                        }
                        binding.tvNameValue.text = formatted
                        binding.tvEmailValue.setText(data.emailId)
                        binding.tvPhoneValue.text =
                            "+" + data.mobileNumber
                        binding.tvZedIdValue.text = data.userId
                        val driverDetails = data.driverDetails
                        // A null driverDetails gives a null bio, so both bio views are hidden,
                        // just as for an empty bio.
                        val bio = driverDetails?.bio
                        // The bio label and value are shown only for a non-empty bio.
                        if (bio != null && bio.isNotEmpty()) {
                            binding.tvBio.setVisibility(View.VISIBLE)
                            binding.tvBioValue.setVisibility(View.VISIBLE)
                            binding.tvBioValue.setText(data.driverDetails?.bio)
                        } else {
                            binding.tvBio.setVisibility(View.GONE)
                            binding.tvBioValue.setVisibility(View.GONE)
                        }
                        val details = data.driverDetails
                        val docs =
                            if (details != null) details.documents else null
                        // The picture is stored and loaded only when the first document is the
                        // profile picture; later documents are not searched.
                        if (docs != null && docs.isNotEmpty() && docs[0].documentName == "driverProfilePicture") {
                            // The URL is saved under user_image before the image request starts,
                            // so the preference is updated even if loading then fails.
                            val url = docs[0].documentUrl
                            (personalInfo.viewModel as DriverProfileViewModel).session.setStringPref(
                                "user_image",
                                url,
                            )
                            // Glide.with(fragment) ties the request to the fragment's lifecycle,
                            // so it is paused when the fragment stops and cleared when it is
                            // destroyed.
                            Glide.with(personalInfo).load(url).into(binding.ivProfile)
                        }
                        val supplierName = data.supplierName
                        // Null supplier and email become "", since the map holds only non-null
                        // values.
                        val supplierId = supplierName ?: ""
                        val email = data.emailId
                        val emailId = email ?: ""
                        val user = HashMap<String, Any>()
                        user.put("SupplierID", supplierId)
                        user.put("Email", emailId)
                        val analytics = ResourceUtils.cleverTap
                        // With no analytics instance, the profile update is skipped.
                        if (analytics != null) {
                            // pushProfile receives the two-entry map. Its values are non-empty
                            // only when the server sent a supplier name and an email.
                            analytics.pushProfile(user)
                        }
                    }
                    // This runs even when data is null, so observers still receive the response.
                    val vm = personalInfo.viewModel as DriverProfileViewModel
                    // response.data is read again instead of reusing payload, but both come from
                    // the same Success, so they are the same object.
                    val refreshed = response.data as ProfileData?
                    vm.profileUpdateState.postValue(refreshed)
                    val refreshedData = if (refreshed != null) refreshed.data else null
                    // A null profile or null name stores the text "null" as the driver name.
                    val nameValue = refreshedData?.name.toString()
                    // driver_name is rewritten on every Success, right after profileUpdateState
                    // receives the data.
                    vm.session.setStringPref("driver_name", nameValue)
                }

                is Resource.Loading -> {
                    // Loading only shows the loader, and the views keep their previous values
                    // until the next Success.
                    personalInfo.presenter.show()
                }

                is Resource.Error -> {
                    // The loader is hidden before the alert is shown.
                    personalInfo.presenter.hide()
                    // The Resource's error becomes the alert title, and no message is passed.
                    personalInfo.showAlert(title = response.error)
                }

                else -> {}
            }
            Unit
        }

        // Branch 7 ignores p1 and closes the settings activity.
        7 -> {
            (receiver as SettingsActivity).finish()
        }

        8 -> {
            // Each permission type re-checks its own permission on click. If it is already granted
            // the dialog is dismissed; if it is missing the request starts and the dialog stays.
            val dialog = receiver as PermissionDialogFragment
            // permissionType values other than 1, 2, 3 and 5 do nothing.
            when (dialog.permissionType) {
                // overlay permission
                1 -> {

                    val overlayGranted = Settings.canDrawOverlays(dialog.requireContext())
                    // Settings.canDrawOverlays needs API 23 or later. The settings screen is
                    // opened for this package only when the permission is missing.
                    if (!overlayGranted) {
                        val intent = Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + dialog.requireActivity().getPackageName()),
                        )
                        // The dialog is not dismissed here. It stays open while the overlay
                        // settings screen is shown through permissionLauncher.
                        dialog.permissionLauncher.launch(intent)
                    } else {
                        dialog.dismiss()
                    }
                }

                // background location permission
                3, 2 -> {

                    // Types 2 and 3 run the same background-location check and behave identically.
                    val bgGranted: Boolean
                    val ctx = dialog.requireContext()
                    // Background location exists as a separate permission only from API 29. Below
                    // that it counts as granted and the dialog is dismissed.
                    bgGranted = if (Build.VERSION.SDK_INT >= 29) {
                        ContextCompat.checkSelfPermission(
                            ctx,
                            "android.permission.ACCESS_BACKGROUND_LOCATION",
                        ) == PackageManager.PERMISSION_GRANTED
                    } else {
                        true
                    }
                    // When not granted, the dialog stays open and the listener drives the request.
                    // A null listener makes the click do nothing.
                    if (!bgGranted) {
                        val listener = dialog.listener
                        if (listener != null) {
                            // onConfirmed is called while the dialog is still open. Nothing else
                            // in this branch changes state.
                            listener.onConfirmed()
                        }
                    } else {
                        dialog.dismiss()
                    }
                }

                // foreground location permission
                5 -> {

                    val fgGranted: Boolean
                    val fgCtx = dialog.requireContext()
                    // Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant counts as
                    // missing and onConfirmed runs.
                    fgGranted = (ContextCompat.checkSelfPermission(
                        fgCtx,
                        "android.permission.ACCESS_FINE_LOCATION",
                    ) == PackageManager.PERMISSION_GRANTED)
                    if (fgGranted) {
                        // When fine location is already granted, the click simply closes the
                        // dialog.
                        dialog.dismiss()
                    } else {
                        val listener = dialog.listener
                        if (listener != null) {
                            listener.onConfirmed()
                        }
                    }
                }
            }
            Unit
        }

        9 -> {
            // Nothing happens without a navigateClickListener, and a listener that is not a
            // MapFragment fails the cast below.
            val addressBar = receiver as AddressBar
            val navigateListener = addressBar.navigateClickListener
            if (navigateListener != null) {
                // The address bar's coordinates are the destination of the navigation intent. The
                // location string sent to analytics is instead built from the last known location
                // stored in preferences.
                val latitude = addressBar.latitude
                val longitude = addressBar.longitude
                val fragment = navigateListener as MapFragment
                val currentLoc = fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()
                val lat = currentLoc?.latitude
                val currentLoc2 = fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()
                val lng = currentLoc2?.longitude
                // Both parts come from the last known location; with no fix the string becomes
                // "null,null".
                val locationStr = "$lat,$lng"
                val journeyType = fragment.viewModel.getJourneyType()
                // vehicle_category is the vehicle type stored in shared preferences, not a value
                // taken from the journey details.
                val vehicleCategory = fragment.viewModel.sharedPreferencesUtil.getVehicleType()
                val preferences = fragment.viewModel.sharedPreferencesUtil
                // selected_map defaults to 0 when the key is absent, so the event then reports
                // WAZE and the first URL form is built.
                val selectedIndex =
                    preferences.prefs.getInt("selected_map", 0)
                val selectedMapApp = NavigationApp.WAZE
                val navigationApp = if (selectedIndex == 0) "WAZE" else "GOOGLE_MAP"
                val journey = fragment.journeyDetails
                // journey_id is null when journeyDetails or its nested data is null.
                val journeyId = if (journey != null) {
                    val nested = journey.data
                    if (nested != null) nested.refJourneyId else null
                } else {
                    null
                }
                val attributes = JSONObject()
                attributes.put("location", locationStr)
                attributes.put("vehicle_category", vehicleCategory)
                attributes.put("journey_type", journeyType.value)
                attributes.put("navigation_app", navigationApp)
                // JSONObject.put with a null value removes the key, so a missing journey id is
                // left out of the event rather than sent as null.
                attributes.put("journey_id", journeyId)
                // The event is tracked before any intent starts, so it is recorded even when no
                // navigation app opens.
                Analytics.Companion.instance().track("navigate_clicked", attributes)
                val ctx = fragment.requireContext()
                // The index is read again with the same key and default, so it matches
                // selectedIndex unless the preference changes in between.
                val i = preferences.prefs.getInt("selected_map", 0)
                var geo = ""
                var mapPackage = "com.waze"
                // Only ActivityNotFoundException is caught. Any other exception from startActivity
                // propagates to the caller.
                try {
                    // Index 0 and index 1 pick an app. Any other index leaves geo empty and the
                    // package at "com.waze", although the analytics label above reports
                    // "GOOGLE_MAP" for every non-zero index.
                    if (i == 0) {
                        // The comma between the coordinates is percent-encoded as %2C inside the
                        // query value.
                        val destination = "$latitude%2C$longitude"
                        geo = "https://www.waze.com/ul?ll=$destination&navigate=yes&zoom=17"
                    } else if (i == 1) {
                        // Index 1 uses the google.navigation scheme with mode=d, which requests
                        // driving directions. It keeps a plain comma between the coordinates and
                        // targets the maps package.
                        val destination = "$latitude,$longitude"
                        geo = "google.navigation:q=$destination&mode=d"
                        mapPackage = "com.google.android.apps.maps"
                    }
                    val uri = Uri.parse(geo)
                    val mapIntent = Intent("android.intent.action.VIEW", uri)
                    // setPackage limits resolution to that single app, so a missing app raises
                    // ActivityNotFoundException instead of showing a chooser.
                    mapIntent.setPackage(mapPackage)
                    ctx.startActivity(mapIntent)
                } catch (e: ActivityNotFoundException) {
                    // navigation app missing: open its store page instead
                    val uri = Uri.parse("market://details?id=" + mapPackage)
                    // This call is outside the try, so it also throws ActivityNotFoundException
                    // when no installed app handles market: URIs.
                    ctx.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            Unit
        }

        10 -> {
            // p1 must be the clicked View, and it is passed unchanged to the item listener.
            val tv = p1 as View
            val cloudLogger = receiver as PopupMenuHelper
            // The cast is to a nullable ItemClickListener, so a null listener is allowed but any
            // other type throws.
            val listener = cloudLogger.itemListener as ItemClickListener?
            if (listener != null) {
                // The listener receives the clicked view before the popup is dismissed.
                listener.onItemClick(tv)
            }
            // A null popup means only the listener call happens on this click.
            val popup = cloudLogger.popupWindow
            if (popup != null) {
                popup.dismiss()
            }
            Unit
        }

        16 -> {
            // p1 must be a View. The branch then stops JourneyCancelService from inside itself
            // with stopSelf.
            val v = p1 as View
            val stopSelf = JourneyCancelService.DEFAULT_FLAG
            (receiver as JourneyCancelService).stopSelf()
        }

        17 -> {
            val resource = p1 as Resource<*>
            // receiver must be a BaseActivity, because its dialogs, version fields, view model and
            // updater are all read from it below.
            val activity = receiver as BaseActivity<*>
            if (resource is Resource.Success) {
                // Only a Success with a body is processed. Loading and any other subtype fall
                // through without effect.
                val payload = resource.data as VersionResponse?
                if (payload != null) {
                    val nested = payload.data
                    // A null dialog counts as not showing, so the check goes ahead when neither
                    // dialog has been created.
                    val vpnDialog = activity.vpnDialog
                    // The version check is skipped while either the VPN or the GPS dialog is
                    // showing.
                    if (vpnDialog == null || !vpnDialog.isShowing()) {
                        val gpsDialog = activity.gpsDialog
                        if (gpsDialog == null || !gpsDialog.isShowing()) {
                            // The remote version is logged whenever neither dialog is showing,
                            // before the local version is known to exist.
                            val msg = "handleVersionUpdate: version " + nested.appVersion
                            Log.d("BaseActivity", msg)
                            // versionName is the installed version that the remote appVersion is
                            // compared with.
                            val currentVersion = activity.versionName
                            // With no local version name, no comparison is made.
                            if (currentVersion != null) {
                                val remoteVer = nested.appVersion
                                // Only a strictly higher remote version triggers the update flow;
                                // an equal version does not.
                                if (BaseActivity.isNewerVersion(remoteVer, currentVersion)) {
                                    // The latest version and forced flag are stored before the
                                    // update check is launched.
                                    activity.latestVersion = nested.appVersion
                                    activity.versionCheckEnabled = nested.forced
                                    // getViewModel must return an AppUpdateViewModel, or this cast
                                    // throws after latestVersion and versionCheckEnabled are
                                    // already stored.
                                    val vm = activity.getViewModel() as AppUpdateViewModel
                                    val updater =
                                        activity.inAppUpdater
                                    // Launching in viewModelScope cancels the check when the view
                                    // model is cleared.
                                    vm.viewModelScope.launch { vm.checkForUpdate(updater) }
                                }
                            }
                        }
                    }
                }
            } else if (resource is Resource.Error) {
                // Both failure kinds are only logged, each with its own message. Nothing is
                // retried here.
                Log.e("BaseActivity", "check version error: " + resource.error)
            } else if (resource is Resource.ErrorNetwork) {
                Log.e("BaseActivity", "check version ErrorNetwork: " + resource.error)
            }
            Unit
        }

        18 -> {
            val resource = p1 as Resource<*>
            val vm = receiver as AppUpdateViewModel
            if (resource is Resource.Success) {
                // Only a Success with a body changes preferences. Error is logged, and any other
                // state, including Loading, does nothing.
                val payload = resource.data as ServerTimeResponse?
                if (payload != null) {
                    // epochTimeInMiliSec is the server clock in milliseconds, compared with the
                    // local System.currentTimeMillis.
                    val epochMs = payload.response.data.epochTimeInMiliSec
                    val now = System.currentTimeMillis()
                    // A positive delta means the local clock is ahead of the server; a negative
                    // one means it is behind.
                    val delta = now - epochMs
                    val msg = "saveServerTime delta: " + delta
                    val tag = "AppViewModel"
                    // The delta goes to the remote log with an empty third argument and no extra
                    // attributes.
                    RemoteLogger.logInfo(tag, msg, "", emptyMap<String, Any>())
                    // session must be set, or the !! throws before anything is stored.
                    val session = vm.session!!
                    // setLongPref takes the value first and the key second.
                    session.setLongPref(delta, "elapsed_real_time_offset")
                    val offset = session.prefs
                        .getLong("elapsed_real_time_offset", 0L)
                    // The offset is read back from prefs and subtracted from a fresh clock
                    // reading. For example, with the server at 1,000,000 ms and the local clock at
                    // 1,000,500 ms, delta is 500. A later local reading of 1,000,510 then stores
                    // 1,000,010, provided the read returns the 500 just written.
                    val elapsedAtSync = System.currentTimeMillis() - offset
                    // The result is stored under last_server_time_sync_time, separate from the
                    // offset key.
                    session.setLongPref(elapsedAtSync, "last_server_time_sync_time")
                }
            } else if (resource is Resource.Error) {
                // Error is only logged, so the offset from an earlier sync stays in place.
                Log.e("BaseActivity", "get server time error: " + resource.error)
            }
            Unit
        }

        19 -> {
            // Going through the back dispatcher lets any registered callbacks handle the press
            // first.
            val v = p1 as View
            (receiver as AnswerFragment).requireActivity().onBackPressedDispatcher
                .onBackPressed()
        }

        // Branch 20 ignores p1 and closes the performance activity.
        20 -> {
            (receiver as PerformanceActivity).finish()
        }

        21 -> {
            val resource = p1 as Resource<*>
            // Daily earnings: p1 must be a Resource, and receiver must be a DailyEarningsFragment.
            val daily = receiver as DailyEarningsFragment
            if (resource is Resource.Success) {
                // Success hides the loader and re-enables navigation before checking the body, so
                // even a Success with no data leaves the screen usable.
                daily.presenter.hide()
                val binding = daily.binding as FragmentEarningsBinding
                // Success and Error pass true here, while Loading passes false.
                CommonUtils.setEarningsNavigationEnabled(binding, true)
                val earningsResponseData = resource.data as EarningsResponse?
                val earningsData = if (earningsResponseData != null) {
                    earningsResponseData.data
                } else {
                    null
                }
                if (earningsData != null) {
                    // earningsData and responseData come from the same resource, so responseData
                    // is non-null whenever this block runs, and the !! on totalJourneys holds.
                    val response = resource.data as EarningsResponse?
                    val responseData = if (response != null) response.data else null
                    val binding = daily.binding as FragmentEarningsBinding
                    // four_journeys is a format string that receives totalJourneys as its
                    // argument.
                    binding.tvNumberOfJourneys.text = daily.getString(
                        R.string.four_journeys,
                        responseData!!.totalJourneys,
                    )
                    // totalFare is formatted to 2 decimal places by CommonUtils.formatDecimal.
                    binding.tvAmount.text = CommonUtils.formatDecimal(responseData.totalFare, 2)
                    // A missing or non-Double "total" entry leaves the net fare text and its
                    // colour untouched. A wrong type fails the cast instead.
                    val netFare = responseData.netFare.get("total") as Double?
                    if (netFare != null) {
                        val fare = netFare.toDouble()
                        binding.tvTotalNetFare.text = CommonUtils.formatDecimal(fare, 2)
                        // Only strictly negative totals are recoloured; zero keeps the default
                        // colour.
                        if (fare < 0.0) {
                            val tvTotalNetFare = binding.tvTotalNetFare
                            val appContext = ResourceUtils.context
                            // Recolouring needs the application context held in ResourceUtils.context. Without it
                            // this throws, even though the fare text was already set.
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            // setTextColor resolves the colour through Resources.getColor(int,
                            // Theme) with a null theme, a call available from API 23.
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalNetFare,
                            )
                        }
                    }
                    // Tips are always shown with 2 decimal places.
                    binding.tvTotalTips.text = CommonUtils.formatDecimal(
                        responseData.tips,
                        2,
                    )
                    // Extras follow the net-fare rules. A missing or null "total" leaves the text
                    // as it is, and only a strictly negative total turns red.
                    val extraTotal = responseData.extras.get("total") as Double?
                    if (extraTotal != null) {
                        val extra = extraTotal.toDouble()
                        binding.tvTotalExtras.text = CommonUtils.formatDecimal(extra, 2)
                        if (extra < 0.0) {
                            val tvTotalExtras = binding.tvTotalExtras
                            val appContext = ResourceUtils.context
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalExtras,
                            )
                        }
                    }
                    // buildEntries must return at least one entry, because removeAt(0) on an empty
                    // list throws IndexOutOfBoundsException. The first entry never reaches the
                    // adapter.
                    val entries = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.netFare)
                    entries.removeAt(0)
                    // Worked example: a netFare of {"total": 8.0, "base": 10.0, "fee": -2.0} gives
                    // total, base and fee rows. After removeAt(0), the adapter gets base at 10.0,
                    // and fee at -2.0 marked as a deduction.
                    daily.netFareAdapter.setItems(entries)
                    val elements = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.extras)
                    elements.removeAt(0)
                    // The extras adapter is filled the same way, so an extras map that holds only
                    // "total" leaves it empty.
                    daily.extrasAdapter.setItems(elements)
                }
            } else if (resource is Resource.Loading) {
                // The loader is shown for Loading, and the hidden state is restored on Success or
                // Error.
                daily.presenter.show()
                val binding = daily.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, false)
            } else if (resource is Resource.Error) {
                val binding = daily.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, true)
                // On Error, navigation is enabled first, then the alert is shown, and only then is
                // the loader hidden.
                daily.showAlert(title = resource.error)
                daily.presenter.hide()
            }
            Unit
        }

        22 -> {
            // Branch 22 closes the earnings details activity, and p1 must be a View.
            val v = p1 as View
            (receiver as EarningsDetailsActivity).finish()
        }

        23 -> {
            val resource = p1 as Resource<*>
            // Monthly earnings: the same binding steps as branch 21, applied to
            // MonthlyEarningsFragment's views and adapters.
            val monthly = receiver as MonthlyEarningsFragment
            if (resource is Resource.Success) {
                monthly.presenter.hide()
                val binding = monthly.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, true)
                val earningsResponseData = resource.data as EarningsResponse?
                val earningsData = if (earningsResponseData != null) {
                    earningsResponseData.data
                } else {
                    null
                }
                if (earningsData != null) {
                    val response = resource.data as EarningsResponse?
                    val responseData = if (response != null) response.data else null
                    val binding = monthly.binding as FragmentEarningsBinding
                    // responseData comes from the same resource as earningsData, so the !! holds
                    // here too.
                    binding.tvNumberOfJourneys.text = monthly.getString(
                        R.string.four_journeys,
                        responseData!!.totalJourneys,
                    )
                    binding.tvAmount.text = CommonUtils.formatDecimal(responseData.totalFare, 2)
                    val netFare = responseData.netFare.get("total") as Double?
                    if (netFare != null) {
                        val fare = netFare.toDouble()
                        binding.tvTotalNetFare.text = CommonUtils.formatDecimal(fare, 2)
                        if (fare < 0.0) {
                            val tvTotalNetFare = binding.tvTotalNetFare
                            val appContext = ResourceUtils.context
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalNetFare,
                            )
                        }
                    }
                    binding.tvTotalTips.text = CommonUtils.formatDecimal(
                        responseData.tips,
                        2,
                    )
                    val extraTotal = responseData.extras.get("total") as Double?
                    if (extraTotal != null) {
                        val extra = extraTotal.toDouble()
                        binding.tvTotalExtras.text = CommonUtils.formatDecimal(extra, 2)
                        if (extra < 0.0) {
                            val tvTotalExtras = binding.tvTotalExtras
                            val appContext = ResourceUtils.context
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalExtras,
                            )
                        }
                    }
                    // Same rule as the daily screen: the first built entry is dropped, and an
                    // empty result throws.
                    val entries = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.netFare)
                    entries.removeAt(0)
                    monthly.netFareAdapter.setItems(entries)
                    val elements = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.extras)
                    elements.removeAt(0)
                    monthly.extrasAdapter.setItems(elements)
                }
            } else if (resource is Resource.Error) {
                // Error shows the alert first, then hides the loader and re-enables navigation.
                monthly.showAlert(title = resource.error)
                monthly.presenter.hide()
                val binding = monthly.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, true)
            } else if (resource is Resource.Loading) {
                // Loading shows the loader and disables earnings navigation until a Success or
                // Error arrives.
                monthly.presenter.show()
                val binding = monthly.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, false)
            }
            Unit
        }

        24 -> {
            val resource = p1 as Resource<*>
            // EarningsFragment, the third earnings screen, binds the same fields and lists as
            // branches 21 and 23.
            val fragment = receiver as EarningsFragment
            if (resource is Resource.Success) {
                fragment.presenter.hide()
                val binding = fragment.binding as FragmentEarningsBinding
                // As on the other earnings screens, navigation is re-enabled on Success before the
                // body is checked.
                CommonUtils.setEarningsNavigationEnabled(binding, true)
                val earningsResponseData = resource.data as EarningsResponse?
                val earningsData = if (earningsResponseData != null) {
                    earningsResponseData.data
                } else {
                    null
                }
                if (earningsData != null) {
                    val response = resource.data as EarningsResponse?
                    val responseData = if (response != null) response.data else null
                    val binding = fragment.binding as FragmentEarningsBinding
                    binding.tvNumberOfJourneys.text = fragment.getString(
                        R.string.four_journeys,
                        responseData!!.totalJourneys,
                    )
                    binding.tvAmount.text = CommonUtils.formatDecimal(responseData.totalFare, 2)
                    val netFare = responseData.netFare.get("total") as Double?
                    if (netFare != null) {
                        val fare = netFare.toDouble()
                        binding.tvTotalNetFare.text = CommonUtils.formatDecimal(fare, 2)
                        if (fare < 0.0) {
                            val tvTotalNetFare = binding.tvTotalNetFare
                            val appContext = ResourceUtils.context
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalNetFare,
                            )
                        }
                    }
                    binding.tvTotalTips.text = CommonUtils.formatDecimal(
                        responseData.tips,
                        2,
                    )
                    val extraTotal = responseData.extras.get("total") as Double?
                    if (extraTotal != null) {
                        val extra = extraTotal.toDouble()
                        binding.tvTotalExtras.text = CommonUtils.formatDecimal(extra, 2)
                        if (extra < 0.0) {
                            val tvTotalExtras = binding.tvTotalExtras
                            val appContext = ResourceUtils.context
                            if (appContext == null) {
                                throw IllegalStateException("ResourceUtils not initialized with application context")
                            }
                            setTextColor(
                                appContext,
                                R.color.redDark,
                                null,
                                tvTotalExtras,
                            )
                        }
                    }
                    // Same rule again: the first built entry is dropped, and an empty result
                    // throws.
                    val entries = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.netFare)
                    entries.removeAt(0)
                    // Both adapters get the non-total rows in the order that buildEntries produced
                    // them.
                    fragment.netFareAdapter.setItems(entries)
                    val elements = ActionQueue(23, 0.toByte())
                        .buildEntries(responseData.extras)
                    elements.removeAt(0)
                    fragment.extrasAdapter.setItems(elements)
                }
            } else if (resource is Resource.Error) {
                // Error and Loading are handled as in the monthly branch.
                fragment.showAlert(title = resource.error)
                fragment.presenter.hide()
                val binding = fragment.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, true)
            } else if (resource is Resource.Loading) {
                fragment.presenter.show()
                val binding = fragment.binding as FragmentEarningsBinding
                CommonUtils.setEarningsNavigationEnabled(binding, false)
            }
            Unit
        }

        else -> {
            // Ids 11 to 15, 0 or below, and anything above 24 have no branch of their own and land
            // here. p1 must then be a View, and receiver a ReferQrCodeSheet.
            val v = p1 as View
            (receiver as ReferQrCodeSheet).dismiss()
        }

    }

    /** Sets [view]'s text colour from the colour resource [color]. */
    private fun setTextColor(context: Context, color: Int, theme: Resources.Theme?, view: TextView) =
        view.setTextColor(context.resources.getColor(color, theme))

}
