/*
 * Supplies the given activity's default ViewModelProvider.Factory on demand, reading it from the
 * activity each time it is invoked.
 */
package app.journey

import androidx.lifecycle.ViewModelProvider
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity

class ActivityViewModelFactory(
    private val activity: UpcomingJourneyDetailsActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
