/*
 * For a JourneyOptionsBottomSheet, returns the activity's ViewModelStore for kind 0 and its
 * default creation extras otherwise.
 */
package app.journey

class JourneyStoreLambda(private val fragment: JourneyOptionsBottomSheet, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
