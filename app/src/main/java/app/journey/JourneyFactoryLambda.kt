/*
 * Supplies the host activity's default ViewModel factory to a JourneyOptionsBottomSheet.
 */
package app.journey

class JourneyFactoryLambda(private val fragment: JourneyOptionsBottomSheet) : Function0<Any> {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
