/*
 * Inflates the home activity's view binding from a layout inflater, as a one-argument function
 * value.
 */
package app.home

import com.evsatix.driver.databinding.ActivityHomeBinding

object ActivityHomeBindingInflater : Function1<android.view.LayoutInflater, ActivityHomeBinding> {

    override fun invoke(p1: android.view.LayoutInflater): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(p1)
    }
}
