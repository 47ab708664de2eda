/*
 * Lazily supplies the host activity's ViewModelStore when which is 0, and otherwise its default
 * creation extras, resolved at each invocation.
 */
package app.journey.fragment

class ActivityStoreCancelSupplier(private val fragment: CancelJourneyBottomSheet, private val which: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when(which) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
