/*
 * Implements a swipe-to-confirm control: the user drags a thumb across a bordered track while a
 * fill view grows behind it and the label fades out. The constructor reads styled attributes into
 * the inflated layout and installs a touch listener on the thumb whose closure holds the drag
 * state. When a drag ends past the track's right edge, the fragment's journey status picks which
 * analytics event is logged and which view-model request runs; a short drag animates the thumb
 * back instead. A completed swipe leaves the thumb disabled until reset() restores it, and
 * removing any child view drops the binding, after which view-touching methods throw.
 */
package com.evsatix.driver.presentation.widget

import app.util.DateUtils
import app.audio.ConfirmModeParams
import app.audio.PaymentMethodHolder
import app.audio.RemoteLogger
import app.cancel.ValidationsSheet
import app.di.StyleAttrs
import app.dialog.SwipeButtonListener
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.Shimmer.ColorHighlightBuilder
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentJourneyBinding
import com.evsatix.driver.databinding.SwipeButtonLayoutBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.swipe.JourneyEndListener
import screens.ScreenRegistry
import analytics.Analytics

/**
 * The lint suppression covers the OnTouchListener on the thumb, which consumes every event and
 * never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class SwipeButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Nullable so onViewRemoved can drop it; every other member reaches the views through
     * requireBinding.
     */
    private var binding: SwipeButtonLayoutBinding? = null
    /**
     * Throws NullPointerException once binding has been cleared by onViewRemoved, so no setter or
     * reset may run after a child removal.
     */
    private val requireBinding get() = binding!!

    /**
     * Stays null until setListener is called; with no listener a completed swipe only disables the
     * thumb and sends no request.
     */
    private var listener: SwipeButtonListener? = null
    /**
     * Holds the snap-back animation so ACTION_DOWN, reset and onViewRemoved can cancel it before
     * it finishes.
     */
    private var thumbAnimator: ObjectAnimator? = null

    private var defaultText = ""
    /**
     * Overwritten in init by the styled attribute at index 1; setMainTheme reuses the stored value
     * when rebuilding the border.
     */
    private var cornerRadius = 80f
    /**
     * Only setMainTheme reads this fixed 2f width; init draws its border with a local width read
     * from the attributes, default 1f.
     */
    private val strokeWidth = 2f

    /**
     * Set by ACTION_MOVE when the thumb's right edge reaches the track end and read by ACTION_UP
     * to choose between dispatching and snapping back.
     */
    private var swipeCompleted = false
    /**
     * Gates ACTION_MOVE, so moves that arrive without a preceding ACTION_DOWN on this listener are
     * ignored.
     */
    private var swiping = false

    init {
        // Inflated without a parent and then added as this layout's single child, so layout params
        // in the inflated root are not applied by the inflater.
        binding = SwipeButtonLayoutBinding.inflate(LayoutInflater.from(context))
        addView(requireBinding.root)

        setupTouchListener()

        // The shimmer starts before its configuration is set; the config built further down, with
        // auto-start on, then takes over.
        requireBinding.shimmerBackground.showShimmer(true)
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleAttrs.themeAttrs,
            0, 0
        )
        // Each numeric index refers to a position in StyleAttrs.themeAttrs, so reordering that
        // array changes which value lands in which field.
        defaultText = typedArray.getString(9) ?: ""
        val fontResId = typedArray.getResourceId(
            4,
            R.font.openrundhans_regular
        )

        val textColor = typedArray.getColor(
            10,
            ContextCompat.getColor(context, R.color.White)
        )

        // The fallback 16 is in raw pixels, not scaled dp or sp, because the value is applied with
        // COMPLEX_UNIT_PX below.
        val textTextSize = typedArray.getDimensionPixelSize(
            11,
            16
        )

        // The label starts with defaultText, the same string reset() later restores.
        requireBinding.textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize.toFloat())
            typeface = ResourcesCompat.getFont(context, fontResId)
            setTextColor(textColor)
            text = defaultText
        }

        val arrowSrc = typedArray.getResourceId(2, R.drawable.ic_forward_black_24dp)
        val arrowTint = typedArray.getColor(12, ContextCompat.getColor(context, R.color.White))
        val rootHandleColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.White))
        val progressBaseColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.swipe_base))
        val progressBarTint = typedArray.getColor(5, ContextCompat.getColor(context, R.color.General))
        val strokeColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.White))
        // The attribute default matches the field's 80f initial value, so a missing attribute
        // leaves the corner radius unchanged.
        cornerRadius = typedArray.getDimension(1, 80f)
        // Shadows the 2f field; only this local value is used for the initial border stroke.
        val strokeWidth = typedArray.getDimension(8, 1f)
        val arrowBackgroundTint = typedArray.getColor(3, ContextCompat.getColor(context, R.color.General))

        // Apply values to views
        requireBinding.thumb.apply {
            setImageResource(arrowSrc)
            backgroundTintList = ColorStateList.valueOf(arrowTint)
            imageTintList = ColorStateList.valueOf(arrowBackgroundTint)
        }
        requireBinding.backgroundProgress.setBackgroundColor(rootHandleColor)
        requireBinding.progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarTint)

        val shimmerConfig = createShimmerConfig(progressBaseColor)
        requireBinding.shimmerBackground.setShimmer(shimmerConfig)
        // A transparent fill keeps the shimmer and progress views visible, while the stroke and
        // corner radius draw the rounded outline.
        val bg = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setCornerRadius(cornerRadius)
            setStroke(strokeWidth.toInt(), strokeColor)
        }
        requireBinding.rootLayout.background = bg

        // The TypedArray must be recycled after its last read; every attribute above is read
        // before this line.
        typedArray.recycle()
    }



    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as not loading.
     */
    fun isProgressVisible(): Boolean {
        return requireBinding.progressBar.visibility == View.VISIBLE
    }

    /**
     * Returns the control to its idle state after a swipe or failed step: thumb at the left, fill
     * emptied, text and alpha restored, flags cleared and a fresh touch listener installed.
     */
    fun reset() {
        with(requireBinding) {
            thumb.apply {
                isEnabled = true
                isClickable = true


                x = 0f
                // Cancelling fires onAnimationCancel, which also sets the thumb enabled, matching
                // the explicit isEnabled above.
                thumbAnimator?.cancel()
                thumbAnimator = null
            }
            if (progressBar.visibility == View.VISIBLE) {
                setLoading(false)
            }
            // Width 0 empties the fill that ACTION_MOVE and the snap-back animation widen as the
            // thumb moves.
            backgroundProgress.layoutParams = backgroundProgress.layoutParams.apply { width = 0 }
            textView.text = defaultText
            rootLayout.requestLayout()

            rootLayout.invalidate()

            swipeCompleted = false
            swiping = false

            //  Text visibility
            setTextVisibility(1f)

            // Replacing the listener discards the old closure, so the next gesture starts with
            // buttonStart at -1 and re-reads the track end after any layout change.
            thumb.setOnTouchListener(null)
            setupTouchListener()

            // The thumb alpha returns to 1 only 100 ms later, posted on this view's handler.
            postDelayed({
                thumb.alpha = 1f
            }, 100)
        }
    }

    /**
     * Only the label fades; the thumb, fill and border keep their alpha.
     */
    private fun setTextVisibility(alpha: Float) {
        requireBinding.textView.alpha = alpha
    }

    /**
     * All drag state lives in this closure rather than in fields, so each call installs a listener
     * with its own fresh state.
     */
    fun setupTouchListener() {
        // -1 marks "not measured yet"; the first event of any kind caches shimmerBackground.right,
        // as views may not be laid out when the listener is installed.
        var buttonStart = -1
        var initialTouchX = 0f
        var layoutParams: ViewGroup.LayoutParams? = null

        val touchListener = OnTouchListener { thumbView, event ->
            val xEnd = requireBinding.textView.left
            val xEndActionArea = requireBinding.textView.right

            if (buttonStart == -1) {
                buttonStart = requireBinding.shimmerBackground.right
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the finger's offset from the thumb's left edge, so the drag keeps
                    // that offset instead of jumping the thumb under the finger.
                    initialTouchX = event.rawX - thumbView.x
                    // Grabbing the thumb mid snap-back stops the animation so the drag and the
                    // animator do not both move the view.
                    thumbAnimator?.cancel()
                    swipeCompleted = false
                    swiping = true
                }

                // The swipe is judged only on release; reaching the end during a move does nothing
                // until the finger lifts.
                MotionEvent.ACTION_UP -> {
                    swiping = false
                    // Whether or not the listener is set and whichever status matches, a completed
                    // swipe ends by disabling the thumb, and a disabled view no longer receives
                    // its OnTouchListener, so the thumb stays idle until reset().
                    if (swipeCompleted) {
                        val btn = listener
                        if (btn != null) {
                            // The listener must be a JourneyEndListener. Any other
                            // SwipeButtonListener throws ClassCastException here.
                            btn as JourneyEndListener

                            // The fragment's journeyStatus selects the branch; for any status
                            // outside 4 to 8 no request is sent and the thumb is only disabled.
                            when (btn.fragment.journeyStatus) {

                                // Status 4 logs "arrived_clicked" when the pickup time is known,
                                // then walks the notes, add-ons and modes steps in that order
                                // before sending the arrive request.
                                4 -> {
                                    val pickupTime = btn.fragment.journeyDetailsResponse.data.pickupTime
                                    if (pickupTime != null) {
                                        // Only journeyType 1 is labelled "onDemand"; every other
                                        // value, including null, becomes "scheduled".
                                        val journeyType = if (btn.fragment.journeyDetailsResponse.data.journeyType == 1) "onDemand" else "scheduled"

                                        // Compares the adjusted current time with the pickup time
                                        // in millis: 10:05 against a 10:00 pickup gives "late",
                                        // and only an exact millisecond match gives "ontime".
                                        val onTimeStatus = when {
                                            btn.fragment.viewModel.getAdjustedCurrentTime() > DateUtils.toMillis(pickupTime) ->
                                                "late"

                                            btn.fragment.viewModel.getAdjustedCurrentTime() == DateUtils.toMillis(pickupTime) ->
                                                "ontime"

                                            else ->
                                                "early"
                                        }
                                        val vehicleCategory = btn.fragment.viewModel.getVehicleCategoryId()


                                        // A null last-known location makes both parts render as
                                        // null through the string template, giving "null,null"
                                        // rather than an exception.
                                        val location =
                                            "${btn.fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude},${btn.fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude}"

                                        // The same distance check later decides whether the arrive
                                        // request is sent or a validation sheet is shown.
                                        val radiusCheck = if (btn.fragment.isFarFromPickup()) "Far" else "Within"

                                        val modesTaskStatus = if (btn.fragment.viewModel.isOnboardingDone(
                                                ConfirmModeParams.MODES
                                            )
                                        ) "done" else "pending"

                                        val notesStatus =
                                            if (btn.fragment.journeyDetailsResponse.data.notes?.length?.let {
                                                    it > 0
                                                } == true) {
                                                if (btn.fragment.viewModel.isOnboardingDone(ConfirmModeParams.NOTES)) "unread" else "read"
                                            } else {
                                                // this implies no notes
                                                " "
                                            }

                                        val addOnsList = btn.fragment.journeyDetailsResponse.data.addOns
                                        val addOnsStatus = if (addOnsList.isNotEmpty()) {
                                            if (btn.fragment.viewModel.isOnboardingDone(ConfirmModeParams.ADDONS)) "done" else "pending"
                                        } else {
                                            // this implies no addOns
                                            " "
                                        }

                                        // The timing label is sent only for journeyType 2; other
                                        // types report a single space, the same placeholder used
                                        // for absent notes and add-ons.
                                        val onTime = if (btn.fragment.journeyDetailsResponse.data.journeyType == 2) {
                                            onTimeStatus
                                        } else {
                                            " "
                                        }

                                        val tripStatus = btn.fragment.journeyStatus
                                        val journeyId = btn.fragment.viewModel.getSelectedJourneyId()

                                        // put stores the nullable values as given; a null journey
                                        // status label is dropped, since JSONObject.put with null
                                        // removes the key.
                                        val arrivedClickedJSON = JSONObject().apply {
                                            put("modes_task_status", modesTaskStatus)
                                            put("notes_task_status", notesStatus)
                                            put("add_ons_task_status", addOnsStatus)
                                            put("radius_check", radiusCheck)
                                            put("vehicle_category", vehicleCategory)
                                            put("journey_type", journeyType)
                                            put("location", location)
                                            put("onTime_status", onTime)
                                            put("journey_status", ScreenRegistry.statusLabels[tripStatus])
                                            put("journey_id", journeyId)
                                        }

                                        Analytics.getInstance().logEvent("arrived_clicked", arrivedClickedJSON)
                                    }


                                    // Each step below clicks the matching control in the
                                    // fragment's layout to open that step, and resets the swipe
                                    // when isStepReady reports the step is not ready, so the
                                    // driver must swipe again after finishing it.
                                    val notesInformation = btn.fragment.notes
                                    val viewModel = btn.fragment.viewModel
                                    if (notesInformation != null && !viewModel.isOnboardingDone(ConfirmModeParams.NOTES)) {
                                        (btn.fragmentBinding as FragmentJourneyBinding).apply {
                                            btn.fragment.notesCompleted = false
                                            notesRead.performClick()
                                            if (!btn.fragment.isStepReady(ConfirmModeParams.NOTES)) {
                                                btnSwipeJourney.reset()
                                            }
                                        }
                                    } else if (btn.fragment.journeyDetailsResponse.data.addOns.isNotEmpty() && !viewModel.isOnboardingDone(
                                            ConfirmModeParams.ADDONS
                                        )
                                    ) {
                                        // The flag is cleared before the click so the fragment
                                        // treats the add-ons step as unfinished while it is open.
                                        btn.fragment.addOnsCompleted = false
                                        (btn.fragment.binding as FragmentJourneyBinding).addonsSetup.performClick()
                                        if (!btn.fragment.isStepReady(ConfirmModeParams.ADDONS)) {
                                            (btn.fragmentBinding as FragmentJourneyBinding).btnSwipeJourney.reset()
                                        }
                                    } else if (!viewModel.isOnboardingDone(ConfirmModeParams.MODES)) {
                                        (btn.fragmentBinding as FragmentJourneyBinding).apply {
                                            btn.fragment.modesCompleted = false
                                            modes.performClick()
                                            if (!btn.fragment.isStepReady(ConfirmModeParams.MODES)) {
                                                btnSwipeJourney.reset()
                                            }
                                        }
                                    } else if ((btn.fragment.journeyDetailsResponse.data.addOns.isNotEmpty() && !viewModel.isOnboardingDone(
                                            ConfirmModeParams.ADDONS
                                        )) || !viewModel.isOnboardingDone(ConfirmModeParams.MODES)
                                    ) {
                                        Log.d("JourneyFragment", "ON_ROUTE: modes have not been setup")
                                        (btn.fragmentBinding as FragmentJourneyBinding).btnSwipeJourney.reset()
                                    } else {
                                        // Being far from pickup blocks the arrive request: a
                                        // ValidationsSheet is shown on the hosting HomeActivity
                                        // and the swipe is reset.
                                        if (btn.fragment.isFarFromPickup()) {
                                            val homeActivity = (btn.fragment.requireActivity() as HomeActivity)
                                            RemoteLogger.logInfo("Journey Updates", "showFarArrivedBottomSheet", "", emptyMap())
                                            val validationsSheet = ValidationsSheet()
                                            validationsSheet.show(
                                                homeActivity.supportFragmentManager, "ValidationBottomSheet"
                                            )

                                            (btn.fragmentBinding as FragmentJourneyBinding).btnSwipeJourney.reset()
                                        } else {
                                            // Only when every step is done and the driver is
                                            // within range does the arrive request go through
                                            // refreshJourney.
                                            val flowOverlappingStringVal = "driver/journey/arrive"
                                            viewModel.refreshJourney(
                                                flowOverlappingStringVal
                                            )
                                        }
                                    }
                                }

                                // Status 5 logs "start_clicked" and sends the start request with
                                // no step checks.
                                5 -> {
                                    val vehicleCategory = btn.fragment.viewModel.getVehicleCategoryId()
                                    val journeyType = if (btn.fragment.journeyDetailsResponse.data.journeyType == 1) "onDemand" else "scheduled"
                                    val location =
                                        "${btn.fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude},${btn.fragment.viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude}"
                                    // The wait time is sent as the timer's displayed text,
                                    // whatever format that TextView shows.
                                    val waitTime = (btn.fragment.binding as FragmentJourneyBinding).tvWaitingTimer.text.toString()
                                    val journeyId = btn.fragment.viewModel.getSelectedJourneyId()

                                    val startClickedJSON = JSONObject().apply {
                                        put("vehicle_category", vehicleCategory)
                                        put("journey_type", journeyType)
                                        put("location", location)
                                        put("wait_time", waitTime)
                                        put("journey_id", journeyId)
                                    }

                                    Analytics.getInstance().logEvent("start_clicked", startClickedJSON)

                                    val flowOverlappingStringVal = "driver/journey/start"

                                    btn.fragment.viewModel.refreshJourney(
                                        flowOverlappingStringVal
                                    )
                                }

                                // Statuses 6 and 7 either complete the journey or send a status
                                // change, depending on the fragment's swipeStep.
                                6, 7 -> {
                                    // Location updates are requested before either request in this
                                    // branch and in status 8.
                                    if (btn.fragment.swipeStep == 9) {
                                        btn.fragment.requestLocationUpdates(btn.fragment.requireContext())
                                        val vc = btn.fragment.viewModel.getVehicleCategoryId()
                                        val jt = btn.fragment.viewModel.getJourneyType()
                                        val pm = PaymentMethodHolder.paymentMethodName(btn.fragment.paymentType)
                                        val ji = btn.fragment.viewModel.getSelectedJourneyId()

                                        val completeClickedJSON = JSONObject().apply {
                                            put("vehicle_category", vc)
                                            // Here the journey type comes from the view model's
                                            // getJourneyType value, unlike the other branches,
                                            // which derive "onDemand" or "scheduled" from the
                                            // response data.
                                            put("journey_type", jt.value)
                                            put("payment_method", pm)
                                            put("journey_id", ji)
                                        }

                                        Analytics.getInstance().logEvent("complete_clicked", completeClickedJSON)

                                        btn.fragment.viewModel.submitCompleteJourney(
                                            btn.fragment.viewModel.buildCompleteJourneyRequest()
                                        )
                                    } else {
                                        btn.fragment.requestLocationUpdates(btn.fragment.requireContext())
                                        val viewModel = btn.fragment.viewModel
                                        // The request is built on the touch thread before the
                                        // coroutine starts; only changeJourneyStatus runs on
                                        // Dispatchers.IO inside viewModelScope.
                                        val changeStatusRequest = btn.fragment.viewModel.buildChangeStatusRequest()
                                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                                            viewModel.changeJourneyStatus("driver/journey/stopArrive", changeStatusRequest)
                                        }
                                    }
                                }

                                // Status 8 always completes the journey, with the same event name
                                // and request as the swipeStep 9 path above.
                                8 -> {
                                    val requestContext = btn.fragment.requireContext()
                                    btn.fragment.requestLocationUpdates(requestContext)
                                    val vehicleCategory = btn.fragment.viewModel.getVehicleCategoryId()
                                    val journeyType = if (btn.fragment.journeyDetailsResponse.data.journeyType == 1) "onDemand" else "scheduled"
                                    val paymentMethod = PaymentMethodHolder.paymentMethodName(btn.fragment.paymentType)
                                    val journeyId = btn.fragment.viewModel.getSelectedJourneyId()

                                    val completeClickedJSON = JSONObject().apply {
                                        put("vehicle_category", vehicleCategory)
                                        put("journey_type", journeyType)
                                        put("payment_method", paymentMethod)
                                        put("journey_id", journeyId)
                                    }

                                    Analytics.getInstance().logEvent("complete_clicked", completeClickedJSON)

                                    btn.fragment.viewModel.submitCompleteJourney(
                                        btn.fragment.viewModel.buildCompleteJourneyRequest()
                                    )
                                }
                            }
                        }
                        requireBinding.thumb.isEnabled = false
                    } else {
                        // A short release animates translationX back to 0; since ACTION_MOVE set
                        // x, which is left plus translationX, this returns the thumb to its
                        // laid-out position over 200 ms.
                        thumbAnimator = ObjectAnimator.ofFloat(thumbView, "translationX", 0f).apply {
                            duration = 200
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                layoutParams = requireBinding.backgroundProgress.layoutParams
                                // Keeps the fill trailing the thumb during the return, using the
                                // same width rule as ACTION_MOVE.
                                layoutParams?.width = ((it.animatedValue as Float
                                        + (thumbView.width / 2) + 15).toInt())
                                requireBinding.backgroundProgress.layoutParams = layoutParams
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    // Disabled during the return so a second gesture cannot start
                                    // until the animation ends or is cancelled.
                                    requireBinding.thumb.isEnabled = false
                                }

                                // The fill is zeroed and the label fully shown at the end,
                                // whatever the last update frame left behind.
                                override fun onAnimationEnd(animation: Animator) {
                                    with(requireBinding) {
                                        backgroundProgress.layoutParams =
                                            backgroundProgress.layoutParams.apply {
                                                width = 0
                                            }
                                        backgroundProgress.requestLayout()
                                        backgroundProgress.invalidate()
                                        setTextVisibility(1f)
                                        thumb.isEnabled = true
                                    }
                                }

                                // A cancel, from a new ACTION_DOWN, reset or onViewRemoved,
                                // re-enables the thumb but leaves the fill and text as they were.
                                override fun onAnimationCancel(animation: Animator) {
                                    requireBinding.thumb.isEnabled = true
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            start()
                        }
                    }
                }

                // Positions the thumb, tests for completion, fades the label and widens the fill,
                // in that order.
                MotionEvent.ACTION_MOVE -> {
                    if (swiping) {
                        // With a 40 px offset stored on ACTION_DOWN and the finger at rawX 300,
                        // the thumb's x becomes 260.
                        thumbView.x = event.rawX - initialTouchX
                        val shimmerWidth = (thumbView.x + thumbView.width).toInt()

                        // Completion uses the thumb's right edge: with buttonStart 600, width 100
                        // and x 520 the edge is 620, so x is clamped to 500 and the swipe counts
                        // as complete.
                        if (shimmerWidth >= buttonStart) {
                            thumbView.x = buttonStart - thumbView.width.toFloat()
                            swipeCompleted = true
                        } else {
                            swipeCompleted = false
                        }

                        // The left clamp runs after the completion check, so a drag left of 0 has
                        // already cleared swipeCompleted.
                        if (thumbView.x <= 0) {
                            thumbView.x = 0f
                        } else if (thumbView.x + thumbView.right > xEndActionArea) {
                            setTextVisibility(0f)
                        } else if (thumbView.x + thumbView.right < xEnd) {
                            setTextVisibility(1f)
                        } else {
                            // Fades linearly across the label: with textView left 200 and right
                            // 400, x plus thumb.right at 300 gives alpha 1 - 100/200 = 0.5.
                            setTextVisibility(1 - ((thumbView.x + thumbView.right - xEnd).toFloat() / (xEndActionArea - xEnd)))
                        }

                        layoutParams = requireBinding.backgroundProgress.layoutParams
                        // The fill ends 15 px past the thumb's centre: x 100 and width 80 give a
                        // width of 100 + 40 + 15 = 155.
                        layoutParams?.width = ((thumbView.x + (thumbView.width / 2) + 15).toInt())
                        requireBinding.backgroundProgress.layoutParams = layoutParams
                    }
                }
            }
            // Returning true consumes every event, so the thumb receives the whole gesture,
            // including ACTION_MOVE and ACTION_UP.
            true
        }

        // Installed on the thumb only; touches elsewhere on the track do not move it.
        requireBinding.thumb.setOnTouchListener(touchListener)
    }

    /**
     * Swaps the thumb icon for the indeterminate progress bar while a request is pending, and back
     * again.
     */
    fun setLoading(flag: Boolean) {
        if (flag) {
            requireBinding.progressBar.visibility = View.VISIBLE
            // Resource id 0 clears the thumb image so only the spinner shows.
            requireBinding.thumb.setImageResource(0)

        } else {
            requireBinding.progressBar.visibility = View.GONE
            // Restores the fixed forward-arrow drawable, not the arrow resource read from the
            // attributes in init.
            requireBinding.thumb.setImageResource(R.drawable.ic_forward_black_24dp)
        }
    }

    /**
     * Runs whenever any child leaves this layout; the inflated root is the only child this class
     * adds.
     */
    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        listener = null
        thumbAnimator?.cancel()
        thumbAnimator = null
        // After this, requireBinding throws, so reset, setLoading and every setter fail if called
        // later.
        binding = null
    }

    /**
     * Each setter below takes a color resource id, resolved through ContextCompat.getColor, not a
     * packed color value.
     */
    fun setArrowTint(arrowTint: Int) {
        requireBinding.thumb.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, arrowTint)
        )
    }

    /**
     * Rebuilds the shimmer configuration so only the base color changes; the duration, highlight
     * and alpha stay as createShimmerConfig sets them.
     */
    fun setBaseColor(baseColor: Int) {
        requireBinding.shimmerBackground.setShimmer(
            createShimmerConfig(ContextCompat.getColor(context, baseColor))
        )
    }

    /**
     * Only stores the text; the label shows it after the next reset(), while setText changes the
     * visible label at once.
     */
    fun setDefaultText(defaultText: String) {
        this.defaultText = defaultText
    }

    /**
     * Only the last listener set is kept; the touch handler casts it to JourneyEndListener when a
     * swipe completes.
     */
    fun setListener(onSwipeButtonListener: SwipeButtonListener) {
        listener = onSwipeButtonListener
    }

    /**
     * One color is applied to the fill, the thumb background and the border, which is rebuilt with
     * the stored corner radius.
     */
    fun setMainTheme(colorRes: Int) {
        val context = context
        val mainColor = ContextCompat.getColor(context, colorRes)
        requireBinding.backgroundProgress.setBackgroundColor(mainColor)
        requireBinding.thumb.backgroundTintList = ColorStateList.valueOf(mainColor)
        val bg2 = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setCornerRadius(cornerRadius)
            // Uses the 2f field width, so the border can change thickness from the attribute width
            // set in init.
            setStroke(strokeWidth.toInt(), mainColor)
        }
        requireBinding.rootLayout.background = bg2
    }

    /**
     * Tints the indeterminate spinner shown by setLoading(true).
     */
    fun setProgressBarTint(progressBarTint: Int) {
        requireBinding.progressBar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, progressBarTint)
        )
    }

    fun setText(text: String) {
        requireBinding.textView.text = text
    }

    /**
     * Changes the label color immediately and keeps it through reset(), which only restores the
     * text and alpha.
     */
    fun setTextColor(colorRes: Int) {
        requireBinding.textView.setTextColor(
            ContextCompat.getColor(context, colorRes)
        )
    }

    private companion object {
        const val INITIAL_STATE = 0

        /**
         * Builds an auto-starting shimmer with an opaque base in the given color, an opaque white
         * highlight and a 60-second sweep.
         */
        fun createShimmerConfig(baseColor: Int): Shimmer {
            return ColorHighlightBuilder().apply {
                setAutoStart(true)
                setBaseAlpha(1f)
                setDuration(60000L)
                setHighlightColor(Color.parseColor("#ffffffff"))
                setBaseColor(baseColor)
            }.build()
        }

    }

}
