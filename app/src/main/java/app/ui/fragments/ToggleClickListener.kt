/*
 * Expands or collapses one of two lists on the past-journey screen. Mode 0 shows or hides the fare
 * list at once, and any other mode animates the add-on list's height. Each click swaps the arrow
 * icon and then flips the matching flag in PastJourneyDetailsFragment, so the flag records the
 * state that click reached.
 */
package app.ui.fragments

import com.evsatix.driver.R
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.journey.VisibilityAnimatorListener
import app.journey.ViewHeightUpdater
import com.evsatix.driver.databinding.FragmentPastJourneyDetailsBinding

class ToggleClickListener(private val fragment: PastJourneyDetailsFragment, private val binding: FragmentPastJourneyDetailsBinding, private val mode: Int) : (View) -> Unit {
    override fun invoke(p0: View) {
        when (mode) {
            0 -> {
                if (fragment.fareExpanded) {
                    binding.rvFare.visibility = View.GONE
                    binding.tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
                } else {
                    binding.rvFare.visibility = View.VISIBLE
                    binding.tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                }
                fragment.fareExpanded = !fragment.fareExpanded
            }

            else -> {
                // Copied first because computeListHeight multiplies by addOnCount.
                fragment.addOnCount = fragment.adapter.itemCount
                if (fragment.addOnExpanded) {
                    binding.ivDropDown.setImageResource(R.drawable.ic_down_arrow)
                    val rv = binding.rvAddOn
                    // Shrinks from the full computed height to 0 over 300 ms, easing in and out.
                    val collapseAnimator = ValueAnimator.ofInt(fragment.computeListHeight(), 0)
                    collapseAnimator.addUpdateListener(ViewHeightUpdater(3, rv))
                    collapseAnimator.interpolator = AccelerateDecelerateInterpolator()
                    collapseAnimator.duration = 300L
                    collapseAnimator.start()
                    collapseAnimator.addListener(VisibilityAnimatorListener(rv, 1))
                } else {
                    binding.ivDropDown.setImageResource(R.drawable.ic_up_arrow)
                    val rv = binding.rvAddOn
                    // Grows from 0 to the computed height; with 3 rows at 480 dpi that is 432 px.
                    val expandAnimator = ValueAnimator.ofInt(0, fragment.computeListHeight())
                    expandAnimator.addUpdateListener(ViewHeightUpdater(2, rv))
                    expandAnimator.interpolator = AccelerateDecelerateInterpolator()
                    expandAnimator.duration = 300
                    expandAnimator.start()
                    // Made visible right away so the growing height is seen from the first frame.
                    rv.visibility = View.VISIBLE
                }
                fragment.addOnExpanded = !fragment.addOnExpanded
            }
        }
    }

}
