/*
 * Supplies CreationExtras for ViewModel creation from a lazily resolved owner. It uses the owner's
 * default extras when the owner provides a default factory, and CreationExtras.Empty otherwise.
 */
package app.tour

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading owner.value here, and not in the constructor, keeps the owner unresolved until
        // extras are actually needed.
        val hasDefaultViewModelProviderFactory = owner.value as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
