/*
 * Shows one upcoming journey, fetched by the id passed in the intent, and hands an outcome back to
 * the caller through activity results. Three LiveData sources each forward to their own numbered
 * variant of a shared callback: journey details, the successful payload of a drop-off result, and
 * a route distance. The screen stays behind its loader until showContent is called. Item taps
 * either finish with a failure result or open the cancellation sheet. The expand and collapse
 * helpers animate a list's height to and from a target computed from its adapter's item count.
 */
package com.evsatix.driver.presentation.ui.journey

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import app.audio.ItemClickListener
import app.cancel.CancelJourneySheet
import app.cancel.DelegatingObserver
import app.driver.adapter.JourneyDetailsAdapter
import app.base.BaseActivity
import app.journey.JourneyBindingInflater
import app.journey.UpcomingJourneyCallback
import app.journey.ViewHeightUpdater
import app.journey.VisibilityAnimatorListener
import app.viewmodel.JourneyViewModel
import app.viewmodel.RoutesViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ActivityUpcomingJourneyDetailsBinding

class UpcomingJourneyDetailsActivity : BaseActivity<ActivityUpcomingJourneyDetailsBinding>(), ItemClickListener {

    val journeyViewModel: JourneyViewModel by viewModels()
    val routesViewModel: RoutesViewModel by viewModels()
    /**
     * Placed into the success result by finishWithResult, so it is null there unless something has
     * set it first.
     */
    var journeyDetails: JourneyDetailsResponse? = null
    var refJourneyId: String? = null
    var isLoaded = false
    var isCancelled = false
    lateinit var addOnAdapter: JourneyDetailsAdapter
    lateinit var setupModeAdapter: JourneyDetailsAdapter

    override fun createBindingInflater(): (LayoutInflater) -> ActivityUpcomingJourneyDetailsBinding {
        return JourneyBindingInflater
    }

    override fun onInitialize(savedInstanceState: Bundle?) {

        // A missing id skips saving the selection, and the request below is then sent with an
        // empty string.
        refJourneyId = intent.getStringExtra("refJourneyId")

        Log.d("UpcomingJourneyDetailsActivity", "onViewBindingCreated: $refJourneyId")
        refJourneyId?.let {
            journeyViewModel.saveSelectedJourneyId(it)
        }

        journeyViewModel.journeyDetailsStateLive.observe(
            this@UpcomingJourneyDetailsActivity,
            DelegatingObserver(3, UpcomingJourneyCallback(this, 0))
        )

        // Only Success states carry data through; loading and error states reach the callback as
        // null.
        journeyViewModel.dropoffResultLive.map { (it as? Resource.Success<*>)?.data }.observe(
            this@UpcomingJourneyDetailsActivity,
            DelegatingObserver(3, UpcomingJourneyCallback(this, 1))
        )

        routesViewModel.distanceResult.observe(
            this@UpcomingJourneyDetailsActivity,
            DelegatingObserver(3, UpcomingJourneyCallback(this, 2))
        )

        // API Call
        journeyViewModel.requestJourneyById(refJourneyId ?: "")
    }

    /**
     * Swaps the loader for the scroll content and the pre-ride button; nothing becomes visible
     * before this is called.
     */
    fun showContent() {
        (getBinding() as ActivityUpcomingJourneyDetailsBinding).apply {
            scrollView.visibility = View.VISIBLE
            btnPreRide.visibility = View.VISIBLE
            loader.visibility = View.GONE
        }
    }

    /**
     * Returns the result of this screen to the caller and finishes.
     */
    fun finishWithResult(isSuccess: Boolean) {
        // Result code 111 carries the journey details under "journey_details", while 112 returns
        // an empty intent; setResult is the activity's method, called from inside the intent
        // builder.
        val bundle = Bundle().apply {
            putParcelable("journey_details", journeyDetails)
        }

        val resultIntent = Intent().apply {
            if (isSuccess) {
                putExtras(bundle)
                setResult(111, this)
            } else {
                setResult(112, this)
            }
        }

        finish()
    }

    override fun closeActivity() {
        finish()
    }

    override fun onItemClick(v: View) {
        // Tags are compared with string resources, so the layout tags must match those texts
        // exactly.
        if (v.tag == getString(R.string.journey_cancel_cta)) {
            finishWithResult(isSuccess = false)
        }

        val tag = v.tag
        // The checklist text is read from the context in ResourceUtils.context rather than from this activity; if
        // that is null, this throws.
        val context = ResourceUtils.context
            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
        val string = context.resources.getString(R.string.journey_checklist_cta)
        if (tag == string) {
            // The sheet is told the journey status 3 and reports the chosen reason back to this
            // activity.
            CancelJourneySheet().apply {
                arguments = bundleOf(
                    "journey_status" to 3
                )
                reasonListener = this@UpcomingJourneyDetailsActivity
            }.show(supportFragmentManager, "CancelJourneyBottomSheetFragment")
        }
    }

    /**
     * Every animated value from 0 to the target goes to ViewHeightUpdater, and the view is made
     * visible right after start so it grows from zero height.
     */
    fun expandView(view: View, isSetupMode: Boolean) {
        // Measure expand view height based on its content
        val targetHeight = getItemsHeight(isSetupMode)

        // Set up the animation using ValueAnimator
        val animator = ValueAnimator.ofInt(0, targetHeight).apply {
            addUpdateListener(ViewHeightUpdater(1, view))
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
        }

        // Show the view right after the animation starts
        view.visibility = View.VISIBLE
    }

    /**
     * Starts from the full computed list height and shrinks it to zero over the same 300 ms; the
     * attached VisibilityAnimatorListener acts on the view once the animation events fire.
     */
    fun collapseView(view: View, isSetupMode: Boolean) {
        // Current height of the expanded list
        val initialHeight = getItemsHeight(isSetupMode)

        // Set up the animation using ValueAnimator
        ValueAnimator.ofInt(initialHeight, 0).apply {
            addUpdateListener(ViewHeightUpdater(0, view))
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
            addListener(VisibilityAnimatorListener(view, 0))
        }
    }

    /**
     * densityDpi divided by 160 gives the density scale, so at 480 dpi an item is 3 × 49 = 147 px
     * and four items give 588 px.
     */
    fun getItemsHeight(isSetupMode: Boolean): Int {
        // Height of one item: 49dp converted to pixels
        val itemHeight: Float
        val itemCount: Int
        if (isSetupMode) {
            // An adapter that is not yet set yields 0, so the animation then runs from 0 to 0 and
            // shows nothing.
            if (!this::setupModeAdapter.isInitialized) return 0
            itemHeight = resources.displayMetrics.densityDpi / 160f * 49f
            itemCount = setupModeAdapter.itemCount
        } else {
            if (!this::addOnAdapter.isInitialized) return 0
            itemHeight = resources.displayMetrics.densityDpi / 160f * 49f
            itemCount = addOnAdapter.itemCount
        }
        // Truncating to Int drops any fractional pixel left by the density scale.
        return (itemHeight * itemCount).toInt()
    }


}
