/*
 * Drives a view's height from a running ValueAnimator: on each frame it reads the animated Int and
 * writes it into the view's layout params. Every variant branch, including else, does the same
 * thing, so the variant value does not change the outcome. The animator must produce Int values,
 * as from ValueAnimator.ofInt, since the cast to Int fails for any other animated type.
 */
package app.journey

import android.animation.ValueAnimator
import android.view.View

class ViewHeightUpdater(
    private val variant: Int,
    private val targetView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (variant) {
            0 -> {
                // For an ofInt(0, 240) animator halfway through, this reads about 120, and the
                // view becomes 120 px tall.
                val height = animation.animatedValue as Int
                // The view must already have layout params, which it gets once it is added to a
                // parent; lp is used without a null check.
                val lp = targetView.layoutParams
                lp.height = height
                // Setting layoutParams again, even to the same object, makes the view request a
                // new layout, so the height change shows on this frame.
                targetView.layoutParams = lp
            }
            1 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            2 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            3 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            4 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            5 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            6 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            7 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            8 -> {
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
            else -> {
                // Any variant outside 0 to 8, negatives included, lands here with the same
                // behavior.
                val height = animation.animatedValue as Int
                val lp = targetView.layoutParams
                lp.height = height
                targetView.layoutParams = lp
            }
        }
    }
}
