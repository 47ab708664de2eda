/*
 * Runs one of several small UI and service actions as a Runnable, where the integer kind picks the
 * branch and fixes the types that target and payload must have. A journey-completion result closes
 * the journey screen and opens the summary sheet, and a Base64 string becomes the start screen's
 * barcode image. A job-service call may start location tracking and then always ends the job.
 * Other kinds attach a past-journey adapter to its list or start a QR code load on an IO worker.
 * No state is kept between runs, because each branch reads everything it needs from the two
 * constructor values.
 */
package app.journey

import app.journey.fragment.SheetDialogFragment
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.evsatix.driver.data.model.response.CompleteJourneyResponse
import com.evsatix.driver.data.model.response.toEvent
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.BottomSheetFragmentReferQrCodeBinding
import com.evsatix.driver.databinding.FragmentPastJourneyListBinding
import com.evsatix.driver.databinding.FragmentStartBinding
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.service.MyJobService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import app.ui.dialog.StickyHeaderDecoration
import app.driver.adapter.PastJourneyAdapter
import app.home.ReferQrCodeSheet
import app.pin.StartFragment
import app.ui.fragments.PastJourneyCallback
import app.ui.fragments.PastJourneyListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs one of several small tasks, chosen by [kind], on [target] with [payload]. */
class DispatchTask(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : Runnable {
    /**
     * Each kind casts target and payload to fixed types, so a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        // A kind not listed here matches no branch, so run does nothing.
        when (kind) {
            0 -> {
                val fragment = target as JourneyFragment
                val activity = fragment.requireActivity() as HomeActivity
                // The payload must be a Resource.Success. Its data is cast to a nullable response,
                // so null data flows into the null-safe chain below instead of throwing.
                val response = (payload as Resource.Success<*>).data as CompleteJourneyResponse?
                activity.supportFragmentManager.beginTransaction().apply {
                    // The fragment removed is the activity's journeyFragment property, not target.
                    // commit only schedules the removal, so it takes effect after this method
                    // returns.
                    remove(activity.journeyFragment)
                    commit()
                }
                // completedJourney is null when the response or its data is null, and the sheet
                // still opens with a null argument.
                val completedJourney =
                    response?.data?.let { it.toEvent() }
                // The sheet gets its data only through the "complete_journey" argument, which
                // SheetDialogFragment reads back under the same key. Renaming either side leaves
                // the summary blank.
                SheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("complete_journey", completedJourney)
                    }
                }.show(activity.supportFragmentManager, "JourneySummaryBottomSheet")
            }

            1 -> {
                // Here target carries the data and payload the fragment, which is the reverse of
                // kind 0.
                val base64 = target as String
                val fragment = payload as StartFragment
                // Base64.decode throws IllegalArgumentException on malformed input. If the bytes
                // are not an image, decodeByteArray returns null and the image view is cleared.
                val bmp = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bmp, 0, bmp.size)
                (fragment.binding as FragmentStartBinding).ivBarcode.setImageBitmap(bitmap)
            }

            17 -> {
                val service = target as MyJobService
                // The preference is read when the job runs, so a change made after the job was
                // scheduled still applies.
                if (service.sharedPreferencesUtil.shouldTrackLocation()) {
                    Intent(service, LocationService::class.java).also {
                        // The action string is the only data sent to LocationService, because the
                        // intent carries no extras.
                        it.action = "ACTION_START"
                        // A service started this way must call startForeground soon afterwards, or
                        // the platform stops it with an error.
                        service.startForegroundService(it)
                    }
                }
                // The job is finished whether or not tracking starts.
                service.jobFinished(payload as JobParameters, false)
            }

            18 -> {
                val fragment = target as PastJourneyListFragment
                val journeys = payload as ArrayList<*>
                // The constructor callback uses PastJourneyCallback variant 4 and the click
                // handler below uses variant 25. Both wrap the same fragment.
                val adapter = PastJourneyAdapter(fragment.listType, journeys, PastJourneyCallback(fragment, 4))
                // The fragment's field is set first so the recycler view and the decoration
                // receive this same adapter.
                fragment.pastJourneyListAdapter = adapter
                adapter.onItemClick = PastJourneyCallback(fragment, 25)
                val rvPastJourneys = (fragment.binding as FragmentPastJourneyListBinding).rvPastJourneys
                rvPastJourneys.adapter = fragment.pastJourneyListAdapter
                // Each run adds another decoration, so running this twice on one view stacks them.
                rvPastJourneys.addItemDecoration(StickyHeaderDecoration(fragment.pastJourneyListAdapter))
            }

            20 -> {
                // As in kind 1, the view object comes in target and the fragment in payload.
                val binding = target as BottomSheetFragmentReferQrCodeBinding
                val fragment = payload as ReferQrCodeSheet
                // Width and height are read here, before the switch to Dispatchers.IO, because
                // views must not be touched off the main thread. Both are 0 until the view has
                // been laid out.
                val width = binding.ivQrCode.width
                val height = binding.ivQrCode.height
                // loadQrCode runs on an IO worker with the captured size and the binding. The
                // launch belongs to the fragment's lifecycle scope and is cancelled with it.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.loadQrCode(width, height, binding)
                }
            }

        }
    }
}

