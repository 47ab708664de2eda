/*
 * Supplies either the activity's ViewModelStore (variants 0 and 2) or its default view-model
 * creation extras (variant 1 and any other value), read from the activity at each call.
 */
package app.journey

import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity

class ViewModelSource(
    private val activity: UpcomingJourneyDetailsActivity,
    private val variant: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                activity.viewModelStore
            }
            1 -> {
                activity.defaultViewModelCreationExtras
            }
            2 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
