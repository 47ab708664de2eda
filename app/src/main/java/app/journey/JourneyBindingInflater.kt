/*
 * A single shared function that inflates the upcoming-journey-details layout binding from the
 * LayoutInflater it is given.
 */
package app.journey

import android.view.LayoutInflater
import com.evsatix.driver.databinding.ActivityUpcomingJourneyDetailsBinding

object JourneyBindingInflater : Function1<LayoutInflater, ActivityUpcomingJourneyDetailsBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityUpcomingJourneyDetailsBinding {
        return ActivityUpcomingJourneyDetailsBinding.inflate(inflater)
    }
}
