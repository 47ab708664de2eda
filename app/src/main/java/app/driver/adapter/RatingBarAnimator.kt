/*
 * Animates one rating bar's fill over 500 ms, starting at 0.
 */
package app.driver.adapter

import android.animation.ValueAnimator

/** Grows a rating bar from empty to [percentage] once it is laid out. */
class RatingBarAnimator(private val holder: RatingViewHolder, private val percentage: Double) : Runnable {
    override fun run() {
        // Each frame passes the current value, from 0 up to percentage, to setProgress, which
        // reads it as a percent.
        ValueAnimator.ofFloat(0f, percentage.toFloat()).apply {
            duration = 500
            addUpdateListener { holder.setProgress(it.animatedValue as Float) }
            start()
        }
    }
}
