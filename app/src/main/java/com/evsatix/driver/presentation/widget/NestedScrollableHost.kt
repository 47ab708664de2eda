package com.evsatix.driver.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * A Layout that should be used to wrap nested scrollable children such as:
 * - [androidx.recyclerview.widget.RecyclerView] or
 * - [android.widget.ScrollView] or
 * - [android.webkit.WebView] or
 * any other scrollable View that has/is intended to have nested scrollable children.
 *
 *
 * This will allow the nested scroll children to be captured for touch events and stop for parent
 */

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    // Keep track of the initial touch point to determine the scroll direction
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    /**
     * Minimum movement, in pixels, before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Reference to the child View of this FrameLayout, which is the nested scrollable
    private val child get() = if (childCount > 0) getChildAt(0) else null

    // Reference to the parent ViewPager2, to understand also obtain the ViewPager2 axis.
    private val parentViewPager
        get(): ViewPager2? {
            // Walks up to the nearest ViewPager2 ancestor. When there is none, touches pass
            // through unchanged.
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as? ViewPager2
        }

    /**
     * Determines if [child] can scroll in the provided [orientation] and [direction]
     */
    private fun canChildScroll(
        /*
        * positive to check if the View can be scrolled forward, negative to check
        * backward
        * */
        direction: Float,
        /*Int orientation: Either ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL*/
        orientation: Int,
    ): Boolean {
        // Negated integer sign of the direction
        val delta = -direction.sign.toInt()
        // A finger moving forward, for example dx > 0, scrolls content backward, hence the negated
        // sign. Only the first child is asked, and with no child the answer is false.
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(delta)
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(delta)
            else -> throw IllegalArgumentException()
        } ?: false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->
            val orientation = viewPager.orientation
            //If the child view can scroll in either direction forward (positive) or backward
            // (negative), proceed with the touch event handling.

            // if child can't scroll in the direction of the parent, don't intercept
            if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation))
                // If the child cannot scroll either way along the pager axis, the pager gets the
                // gesture normally.
                return super.onInterceptTouchEvent(ev)

            // On down, the parent is blocked from intercepting until the drag direction is known.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Capture the initial touch point when the down event begins
                lastTouchX = ev.x
                lastTouchY = ev.y

                // give a disallow touch intercept to the parent while the child can change the axis scrolling
                parent.requestDisallowInterceptTouchEvent(true)
            }
            else if (ev.action == MotionEvent.ACTION_MOVE) {
                // dx and dy are measured from the down point, because the last touch is only
                // updated on down.
                val dx = ev.x - lastTouchX
                val dy = ev.y - lastTouchY
                // movement along the pager axis counts half
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Along the pager axis, movement counts half. In a horizontal pager, dx 30 and dy
                // 20 become 15 and 20, so the gesture counts as vertical.
                val scaleDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaleDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                // Nothing is decided until one scaled distance exceeds touchSlop.
                if (scaleDx > touchSlop || scaleDy > touchSlop) {
                    if (isVpHorizontal == (scaleDy > scaleDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        // The host never intercepts by itself. It only switches whether its ancestors may.
        return super.onInterceptTouchEvent(ev)

    }

}
