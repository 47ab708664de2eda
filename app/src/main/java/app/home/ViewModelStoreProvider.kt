package app.home

/**
 * Lazily returns the host activity's ViewModelStore for type 0, otherwise its default
 * CreationExtras, typed as Any so callers must cast.
 */
class ViewModelStoreProvider(private val fragment: MapFragment, private val providerType: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (providerType) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
