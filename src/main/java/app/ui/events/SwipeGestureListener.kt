package app.ui.events

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import kotlin.math.abs

/**
 * Kinds 0 and 1 slide a carousel item, kind 0 as SlideItemLeft and any other as SlideItemRight in
 * animateSlide; kind 2 dismisses a popup.
 */
class SwipeGestureListener private constructor(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    constructor(target: SlideItem, kind: Int) : this(target as Any?, kind)

    constructor(target: PopupWindow?) : this(target, 2)

    fun animateSlide(slideLeft: Boolean) = when (this.kind) {
        0 -> {
            val set = AnimationSet(true)
            val carousel = this.target as SlideItemLeft
            // true translates by +50dp and false by -50dp while fading out over 300 ms; fillAfter
            // keeps the faded end state.
            set.addAnimation(if (slideLeft) TranslateAnimation(0f, carousel.dpToPx(50).toFloat(), 0f, 0f) else TranslateAnimation(0f, (-carousel.dpToPx(50)).toFloat(), 0f, 0f))
            set.addAnimation(AlphaAnimation(1.0f, 0.0f))
            set.duration = 300L
            set.fillAfter = true
            set.isFillEnabled = true
            set.setAnimationListener(SlideAnimationListener(this, 0))
            carousel.slideView.startAnimation(set)
        }
        else -> {
            val set = AnimationSet(true)
            val carousel = this.target as SlideItemRight
            set.addAnimation(if (slideLeft) TranslateAnimation(0f, carousel.dpToPx(50).toFloat(), 0f, 0f) else TranslateAnimation(0f, (-carousel.dpToPx(50)).toFloat(), 0f, 0f))
            set.addAnimation(AlphaAnimation(1.0f, 0.0f))
            set.duration = 300L
            set.fillAfter = true
            set.isFillEnabled = true
            set.setAnimationListener(SlideAnimationListener(this, 1))
            carousel.slideView.startAnimation(set)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Only kind 1 reports the down event as consumed; the default returns false.
        if (kind == 1) {
            return true
        }
        return super.onDown(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        var result = false
        when (this.kind) {
            0, 1 -> {
                // A fling counts past 120px horizontally at over 200px/s. A 150px right-to-left
                // fling at 300px/s calls animateSlide(false), moving the view left.
                if (((e1!!.x - e2.x) > 120.0f) && (abs(velocityX) > 200.0f)) {
                    this.animateSlide(false)
                    result = true
                } else if (((e2.x - e1.x) > 120.0f) && (abs(velocityX) > 200.0f)) {
                    this.animateSlide(true)
                    result = true
                }
                return result
            }
            else -> {
                if (e1 != null) {
                    val popup = this.target as PopupWindow?
                    // Stays null when a swipe was recognised but there is no popup to dismiss.
                    val outcome: Any? = if (e1.x - e2.x > 120.0f && abs(velocityX) > 200.0f) {
                        popup?.dismiss()
                    } else if (e2.x - e1.x > 120.0f && abs(velocityX) > 200.0f) {
                        popup?.dismiss()
                    } else if (e1.y - e2.y > 120.0f && abs(velocityY) > 200.0f) {
                        popup?.dismiss()
                    } else if (e2.y - e1.y > 120.0f && abs(velocityY) > 200.0f) {
                        popup?.dismiss()
                    } else {
                        Log.i("ZedGestureDetector", "Unknown gesture")
                    }
                    if (outcome == null) {
                        Log.i("ZedGestureDetector", "me1 is null")
                    }
                } else {
                    Log.i("ZedGestureDetector", "me1 is null")
                }
            }
        }
        // The popup kind always returns the default result, which is false, even after dismissing.
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
