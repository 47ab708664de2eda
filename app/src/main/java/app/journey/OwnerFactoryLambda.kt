/*
 * Supplies the host activity's default ViewModel factory to a JourneyFragment.
 */
package app.journey

class OwnerFactoryLambda(private val fragment: JourneyFragment) : Function0<Any> {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
