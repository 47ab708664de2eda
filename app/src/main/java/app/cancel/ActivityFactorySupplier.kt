/*
 * Returns the host activity's default ViewModel provider factory, read through requireActivity on
 * the owning sheet at each call.
 */
package app.cancel

import kotlin.jvm.internal.Lambda

internal class ActivityFactorySupplier(
	private val owner: CancelJourneySheet
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		val defaultViewModelProviderFactory = owner.requireActivity().defaultViewModelProviderFactory
		return defaultViewModelProviderFactory
	}
}
