/*
 * A rating bar that swaps its progress drawable tree for rounded shape drawables painted with a
 * horizontally repeating bitmap shader, so one star image tiles across the bar. The constructor
 * rewrites progressDrawable once through wrapDrawable. That method recurses through wrappers and
 * layers, draws non-bitmap drawables into bitmaps, and stores the first bitmap it meets in
 * sourceBitmap. onMeasure reads that bitmap to size the width, so it depends on wrapping having
 * run first.
 */
package com.evsatix.driver.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatRatingBar

class RatingBarSvg(context: Context, set: AttributeSet?) : AppCompatRatingBar(
    context,
    set,
    R.attr.ratingBarStyle
) {
    /**
     * Set only while it is still null, so later bitmaps never replace the first one found. While
     * it stays null, onMeasure keeps the superclass width.
     */
    @JvmField
    var sourceBitmap: Bitmap? = null

    init {
        // The cast requires the style's progress drawable to be a LayerDrawable at top level,
        // since only that branch returns a new LayerDrawable.
        progressDrawable = wrapDrawable(progressDrawable, false) as LayerDrawable
    }

    private val drawableShape: Shape
        get() {
            // A new shape is built on every access, with the same 5 px radius for all eight corner
            // radii.
            val sharpness = 5.0f
            val outerRadii = floatArrayOf(
                sharpness, sharpness, sharpness, sharpness, sharpness, sharpness, sharpness, sharpness
            )
            return RoundRectShape(outerRadii, null, null)
        }

    // Rebuilds the drawable tree so each star bitmap is drawn through a tiling shader;
    // progress layers are wrapped in a horizontal clip.
    fun wrapDrawable(drawable: Drawable, isserProgress: Boolean): Drawable {
        if (drawable is DrawableWrapper) {
            val innerDrawable = drawable.drawable
            if (innerDrawable != null) {
                drawable.drawable = wrapDrawable(innerDrawable, isserProgress)
            }
            return drawable
        } else if (drawable is LayerDrawable) {
            val num = drawable.numberOfLayers
            val drawablesArray = arrayOfNulls<Drawable>(num)
            for (i in 0 until num) {
                // Only the progress and secondaryProgress layers get clipped, so the background
                // layer always shows every star.
                val id = drawable.getId(i)
                drawablesArray[i] = wrapDrawable(
                    drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val newDrawable = LayerDrawable(drawablesArray)
            // The ids are copied so ProgressBar can still find the progress layers by id after the
            // rebuild.
            for (i in 0 until num) {
                newDrawable.setId(i, drawable.getId(i))
            }
            return newDrawable
        } else if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (this.sourceBitmap == null) {
                this.sourceBitmap = bitmap
            }

            val shapeDrawable = ShapeDrawable(this.drawableShape)
            // REPEAT tiles the star once per star slot across the width, and CLAMP extends the
            // edge rows if the bar is taller.
            val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = shader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            // The clip reveals width from the left in proportion to the drawable level, so 3.5 of
            // 5 stars shows 70%.
            return if (isserProgress) ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) else shapeDrawable

        } else {
            // For example, a 24x24 vector becomes a 26x24 bitmap, whose extra 2 transparent
            // columns space the tiled stars apart.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth + 2,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return  this.wrapDrawable(BitmapDrawable(resources, bitmap), isserProgress)

        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (this.sourceBitmap != null) {
            // With that 26 px bitmap and 5 stars, the bar asks for 130 px, resolved against the
            // spec.
            setMeasuredDimension(
                View.resolveSizeAndState(
                    this.sourceBitmap!!.width * numStars,
                    widthMeasureSpec,
                    0
                ), measuredHeight
            )
        }
    }
}
