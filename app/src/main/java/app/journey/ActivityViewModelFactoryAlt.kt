/*
 * Works like ActivityViewModelFactory: each invoke returns the activity's
 * defaultViewModelProviderFactory, read fresh rather than cached.
 */
package app.journey

import androidx.lifecycle.ViewModelProvider
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity

class ActivityViewModelFactoryAlt(
    private val activity: UpcomingJourneyDetailsActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
