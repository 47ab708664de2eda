/*
 * Returns either the home activity's view-model store or its default creation extras. Kinds 0, 2
 * and 4 give the store, while 1, 3, 5 and any other value give the extras.
 */
package app.home

import com.evsatix.driver.presentation.ui.home.HomeActivity

class HomeViewModelStoreGetter(
    private val activity: HomeActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
