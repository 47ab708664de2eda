/*
 * Lazily supplies the host activity's default ViewModel factory, letting the cancel sheet use
 * activity-scoped ViewModels.
 */
package app.journey.fragment

import androidx.lifecycle.ViewModelProvider

class ActivityFactoryCancelSupplier(private val fragment: CancelJourneyBottomSheet) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
