/*
 * Holds three untyped objects and a selector, and casts and uses them only when run executes. Only
 * switcher 8 has a body. It combines the journey's pickup time, the stored arrival time and the
 * map's journey stage into banner params and posts them on the view model. Any other switcher does
 * nothing.
 */
package app.tasks

import app.home.MapFragment
import app.viewmodel.JourneyViewModel
import com.evsatix.driver.data.model.response.journey.JourneyDetailsData
import com.evsatix.driver.domain.model.ScheduledBannerParams

// Runs one of several small tasks, selected by [switcher], on the captured objects.
class SwitchTask : Runnable {
    /**
     * Picks the branch in run; 8 posts the map's scheduled-journey banner.
     */
    val switcher: Int
    val obj1: Any?
    val obj2: Any?
    val obj3: Any?

    constructor(first: Any?, second: Any?, switcher: Int, third: Any?) {
        this.switcher = switcher
        obj1 = first
        obj2 = second
        obj3 = third
    }

    override fun run() {
        when(switcher){
            8 -> {
                // For 8, the objects must be the view model, the journey and the map fragment, in
                // that order. Any other order throws ClassCastException.
                val viewModel = obj1 as JourneyViewModel
                val journey = obj2 as JourneyDetailsData
                val fragment = obj3 as MapFragment
                // A null pickupTime throws NullPointerException here, and it is not caught.
                val pickupTime = journey.pickupTime!!
                // Reads 0 when no arrival time has been stored.
                val arrivedTime = viewModel.sharedPreferencesUtil.prefs.getLong("arrived_time", 0L)
                val bannerState = fragment.journeyStage
                val params = ScheduledBannerParams(pickupTime, arrivedTime, bannerState)
                viewModel.vehicleResult.postValue(params)
            }
        }
    }
}
