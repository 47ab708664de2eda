/*
 * Supplies the activity's ViewModel store when kind is 0, and its default ViewModel creation
 * extras for any other kind.
 */
package app.pin

import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity

internal class ActivityStoreProvider(
    private val activity: RoutingActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
