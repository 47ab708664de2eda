/*
 * Returns the home activity's default view-model factory on each call, as a no-argument function
 * value.
 */
package app.home

import androidx.lifecycle.ViewModelProvider
import com.evsatix.driver.presentation.ui.home.HomeActivity

class HomeViewModelFactoryGetterTwo(private val activity: HomeActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
