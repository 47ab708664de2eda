/*
 * Serves a PermissionActivity's view model store or its creation extras through one function type,
 * chosen by type.
 */
package app.home

import com.evsatix.driver.presentation.ui.home.PermissionActivity

/**
 * Resolves the activity's view model store (type 0) or default creation extras.
 */
class PermissionViewModelStoreProvider(private val activity: PermissionActivity, private val type: Int) : (() -> Any) {

    /**
     * The return type is Any, so callers must cast the result to a store or to creation extras.
     */
    override fun invoke(): Any {
        return when (type) {
            // Only type 0 yields the store; every other value yields the creation extras.
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
