/*
 * Returns the wrapped RoutingActivity's defaultViewModelProviderFactory, read each time the
 * function is invoked rather than at construction.
 */
package app.pin

import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity

class DefaultFactoryProvider(private val activity: RoutingActivity) : Function0<Any?> {
    override fun invoke(): Any {
        var activity = this.activity.defaultViewModelProviderFactory
        return activity
    }
}
