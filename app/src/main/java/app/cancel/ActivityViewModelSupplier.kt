/*
 * Returns the owning sheet's activity ViewModelStore when switchingId is 0, and the activity's
 * default creation extras for any other id.
 */
package app.cancel

import kotlin.jvm.internal.Lambda

internal class ActivityViewModelSupplier(
	val owner: CancelJourneySheet,
	val switchingId: Int
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		return when (switchingId) {
			0 -> owner.requireActivity().viewModelStore

			else -> owner.requireActivity().defaultViewModelCreationExtras
		}
	}
}
