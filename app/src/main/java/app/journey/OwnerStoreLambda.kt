/*
 * Kind 0 yields the activity's ViewModelStore, kind 1 its creation extras, and any other kind the
 * JourneyFragment itself.
 */
package app.journey

class OwnerStoreLambda(private val fragment: JourneyFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
