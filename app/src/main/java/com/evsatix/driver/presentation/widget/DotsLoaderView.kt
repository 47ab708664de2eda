/*
 * Draws a row of dots and highlights one at a time in an endless loop, either by dimming the
 * others or by lifting the highlighted one. Attributes from StyleAttrs.buttonAttrs set the dot
 * size, spacing, count, colour, delay and style. The constructor then starts animateDots, which
 * advances highlightedIndex and redraws every animationDelay milliseconds.
 */
package com.evsatix.driver.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.di.StyleAttrs
import com.evsatix.driver.R

class DotsLoaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    private var dotCount = 3
    private var dotRadius = 10f
    private var dotSpacing = 20f
    private var animationDelay = 300L
    private var highlightedIndex = 0
    /**
     * 0 fades and 1 jumps; onDraw draws nothing for any other value.
     */
    private var style = 0 // 0 = fade, 1 = jump

    /**
     * Inside apply, style resolves to Paint.style rather than the view's field. animationDelay has
     * no Paint counterpart, so it sets the view's own field.
     */
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.blue)
        animationDelay = 300L  // Set your default delay here
        style = Paint.Style.FILL
    }

    init {
        // With null attrs, every field keeps the default declared above.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleAttrs.buttonAttrs, 0, 0)
            dotRadius = a.getDimension(3, 10f)
            dotSpacing = a.getDimension(4, 20f)
            dotCount = a.getInt(2, 3)
            paint.color =
                a.getColor(1, ContextCompat.getColor(context, R.color.blue))
            animationDelay = a.getInt(0, 300).toLong()
            style = a.getInt(5, 0) // 0 = fade, 1 = jump
            a.recycle()
        }

        // The loop starts at construction and reschedules itself on each run.
        animateDots()
    }

    private fun animateDots() {
        postDelayed({
            // The index wraps modulo dotCount, for example 0, 1, 2, 0 with three dots, so dotCount
            // must be above zero.
            highlightedIndex = (highlightedIndex + 1) % dotCount
            invalidate()
            animateDots()
        }, animationDelay)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the row. With width 200, three dots, radius 10 and spacing 20, the centres are
        // 40 apart and the first sits at (200 - 80) / 2 = 60, giving 60, 100 and 140.
        val startX = (width - (dotCount - 1) * (dotSpacing + 2 * dotRadius)) / 2f
        val centerY = height / 2f

        when (style) {
            0 -> { // Fade style
                val startAlpha = 255
                val endAlpha = 100

                for (i in 0 until dotCount) {
                    val x = startX + i * (dotSpacing + 2 * dotRadius)

                    // The highlighted dot is drawn fully opaque and the others at alpha 100.
                    paint.alpha = if (i == highlightedIndex) startAlpha else endAlpha
                    canvas.drawCircle(x, centerY, dotRadius, paint)
                }
            }

            1 -> { // Jump style
                for (i in 0 until dotCount) {
                    val x = startX + i * (dotSpacing + 2 * dotRadius)
                    // Lifts the highlighted dot by one radius, since y grows downward on the
                    // canvas.
                    val yOffset = if (i == highlightedIndex) -dotRadius else 0f

                    canvas.drawCircle(x, centerY + yOffset, dotRadius, paint)
                }
            }
        }
    }

}
