/*
 * Gives the tour fragment a deferred color lookup: kind 0 yields the primary color, and any other
 * kind yields the inactive indicator color.
 */
package app.tour

import com.evsatix.driver.R
import androidx.core.content.ContextCompat

class ColorResolver(
    private val fragment: AppTourGuideFragment,
    private val kind: Int
) : () -> Int {

    override fun invoke(): Int {
        return when (kind) {
            // The fragment must be attached when this is invoked, because requireContext throws
            // otherwise.
            0 -> ContextCompat.getColor(fragment.requireContext(), R.color.primary_color)
            else -> ContextCompat.getColor(fragment.requireContext(), R.color.tour_indicator_inactive)
        }
    }
}
