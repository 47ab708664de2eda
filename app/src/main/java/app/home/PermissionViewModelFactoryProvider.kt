/*
 * Adapts a PermissionActivity's default view model factory into a no-argument function, for code
 * that asks for a factory only when it needs one.
 */
package app.home

import androidx.lifecycle.ViewModelProvider
import com.evsatix.driver.presentation.ui.home.PermissionActivity

/**
 * Resolves the activity's default [ViewModelProvider.Factory].
 */
class PermissionViewModelFactoryProvider(private val activity: PermissionActivity) :
    (() -> ViewModelProvider.Factory) {

    /**
     * The activity's factory is read on every call and nothing is cached here.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
