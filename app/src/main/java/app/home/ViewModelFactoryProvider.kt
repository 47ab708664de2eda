package app.home

import androidx.lifecycle.ViewModelProvider

/**
 * Lazily supplies the host activity's default ViewModelProvider.Factory; throws if the fragment
 * has no activity.
 */
class ViewModelFactoryProvider(private val fragment: MapFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
