/*
 * Chooses the factory for SelectVehicleBottomSheet's view model. It returns the store owner's
 * default factory when the owner has one, and otherwise the sheet's own default factory, resolving
 * the owner only on invocation.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SheetViewModelFactory(
    private val sheet: SelectVehicleBottomSheet,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> sheet.defaultViewModelProviderFactory
        }
    }
}
