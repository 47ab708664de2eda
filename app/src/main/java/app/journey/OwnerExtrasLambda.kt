/*
 * Forces the lazy owner and returns its default creation extras when it provides a default
 * factory, else CreationExtras.Empty.
 */
package app.journey

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasLambda(private val entry: Lazy<ViewModelStoreOwner>) : Function0<Any> {
    override fun invoke(): Any =
        entry.value.let { entry -> if (entry is HasDefaultViewModelProviderFactory) entry.defaultViewModelCreationExtras else CreationExtras.Empty }
}
