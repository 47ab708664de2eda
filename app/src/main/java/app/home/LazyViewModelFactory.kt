/*
 * Chooses the factory for ReferQrCodeSheet's view model. It returns the store owner's default
 * factory when the owner has one, and otherwise the sheet's own default factory. The owner is only
 * resolved when this is invoked.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelFactory(
    private val sheet: ReferQrCodeSheet,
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
