/*
 * Holds a journey screen's timer state and journey details for the life of the view model. Each
 * start method cancels its previous timer before creating a new JourneyTimer on this state: mode 0
 * is the pickup countdown and mode 1 the waiting count-up. So at most one of each runs at a time.
 * onCleared cancels both, so no timer outlives the view model.
 */
package app.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs
import app.audio.JourneyType
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource

/**
 * The journey panel's timers: the countdown to a scheduled pickup and the waiting count-up after
 * arrival, both shown as "mm:ss" in [timeText] (see [JourneyTimer]).
 */
class JourneyTimerState(val sharedPreferencesUtil: AppPrefs) : ViewModel() {
    @JvmField
    val timeText = MutableLiveData<String>()

    @JvmField
    val timeUpEvent = MutableLiveData<Boolean>()

    /** How many times the pickup countdown was started. */
    @JvmField
    var retryCount = 0
    var journeyStatus = 0

    val journeyDetailsState = MutableLiveData<Resource<*>>()
    val mutableJourneyDetailsResponse = MutableLiveData<JourneyDetailsResponse>()
    val statusLiveData: LiveData<JourneyDetailsResponse> get() = mutableJourneyDetailsResponse

    var countDownTimer: CountDownTimer? = null
    /**
     * A read-only view of countDownTimer.
     */
    val pickupTimer: CountDownTimer? get() = countDownTimer
    var waitingTimer: CountDownTimer? = null

    /**
     * An unset value is read as 1. Any code that toJourneyType maps to null gives ON_DEMAND.
     */
    val journeyType: JourneyType
        get() = JourneyType.toJourneyType(sharedPreferencesUtil.prefs.getInt("journey_type", 1)) ?: JourneyType.ON_DEMAND

    /** (Re)starts the pickup countdown with [millisInFuture] left. */
    fun startTimer(millisInFuture: Long) {
        countDownTimer?.cancel()
        // Counted on every start, including the first, so after one start the count is 1.
        retryCount++
        countDownTimer = JourneyTimer(millisInFuture, this, 0).start()
    }

    /** (Re)starts the waiting count-up from [elapsedMillis]. */
    fun startWaitingTimer(elapsedMillis: Long) {
        waitingTimer?.cancel()
        waitingTimer = JourneyTimer(elapsedMillis, this, 1).start()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        waitingTimer?.cancel()
    }
}
