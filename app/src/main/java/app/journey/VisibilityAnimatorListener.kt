/*
 * Reacts to an animation's end by hiding a target view, and for variants outside 0 to 4 reacts to
 * its start by hiding the placeholder image of an AppTourGuideViewHolder. Cancel and repeat events
 * do nothing for any variant. The target is typed Any and cast only where it is used, so the
 * object passed must match the variant: a View for 0 to 4, an AppTourGuideViewHolder otherwise.
 */
package app.journey

import android.animation.Animator
import android.view.View
import app.driver.adapter.AppTourGuideViewHolder

class VisibilityAnimatorListener(
    private val target: Any,
    private val variant: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        when (variant) {
            0 -> {

                return
            }
            1 -> {

                return
            }
            2 -> {

                return
            }
            3 -> {

                return
            }
            4 -> {

                return
            }
        }
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled animation still hides
     * the view for variants 0 to 4. Other variants do nothing here.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (variant) {
            0 -> {
                (target as View).visibility = View.GONE
            }
            1 -> {
                (target as View).visibility = View.GONE
            }
            2 -> {
                (target as View).visibility = View.GONE
            }
            3 -> {
                (target as View).visibility = View.GONE
            }
            4 -> {
                (target as View).visibility = View.GONE
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (variant) {
            0 -> {
                return
            }
            1 -> {
                return
            }
            2 -> {
                return
            }
            3 -> {
                return
            }
            4 -> {
                return
            }
        }
    }

    /**
     * For the tour-guide case, the placeholder is hidden as soon as the animation begins rather
     * than when it ends.
     */
    override fun onAnimationStart(animation: Animator) {
        when (variant) {
            0 -> {

                return
            }
            1 -> {

                return
            }
            2 -> {

                return
            }
            3 -> {

                return
            }
            4 -> {

                return
            }
            else -> {
                (target as AppTourGuideViewHolder).placeholderImage.visibility = View.GONE
            }
        }
    }
}
