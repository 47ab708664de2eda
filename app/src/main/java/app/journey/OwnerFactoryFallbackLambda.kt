/*
 * Uses the lazily resolved owner's default ViewModel factory when it has one, and otherwise falls
 * back to the JourneyFragment's own default factory.
 */
package app.journey

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryFallbackLambda(private val fragment: JourneyFragment, private val ownerEntry: Lazy<ViewModelStoreOwner>) : Function0<Any> {
    override fun invoke(): Any =
        (ownerEntry.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
