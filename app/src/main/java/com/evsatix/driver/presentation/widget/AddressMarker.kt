/*
 * A round marker that shows either a short text or an image inside a coloured oval. The
 * constructor reads attributes from StyleAttrs.toolbarAttrs to set the colour, text, font, sizes
 * and image, each with a fallback when the attribute is absent. Afterwards
 * setCircularBackgroundColor, setMarkerImage and setMarkerText change the marker at run time; the
 * last two switch between image and text mode by hiding the other view.
 */
package com.evsatix.driver.presentation.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.di.StyleAttrs
import com.evsatix.driver.R
import com.evsatix.driver.databinding.AddressMarkerBinding

class AddressMarker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Declared before init, so the binding already exists when the init block styles its views.
     */
    private val binding =
        AddressMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Entries are read by their index in StyleAttrs.toolbarAttrs, so the order of that array
        // must match the indexes used below.
        val a = context.theme.obtainStyledAttributes(attrs, StyleAttrs.toolbarAttrs, 0, 0)
        try {
            val backgroundColor = a.getColor(
                0,
                ContextCompat.getColor(context, R.color.green)
            )
            setCircularBackgroundColor(backgroundColor)
            binding.tvMarker.text =
                a.getString(5) // Set marker text dynamically
            binding.tvMarker.setTextColor(
                a.getColor(
                    6,
                    ContextCompat.getColor(context, R.color.black)
                )
            ) // Set text color
            // The value is applied in pixels; when the attribute is missing, the size is 9 px.
            binding.tvMarker.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(9, 9f)
            ) // Set text size
            // Falls back to the width already in the inflated layout params, so an absent
            // attribute keeps the size from the XML.
            binding.tvMarker.layoutParams.width = a.getDimensionPixelSize(
                11,
                binding.tvMarker.layoutParams.width
            )
            binding.tvMarker.layoutParams.height = a.getDimensionPixelSize(
                8,
                binding.tvMarker.layoutParams.height
            )

            // A non-empty value names a file under the assets fonts folder; for example, name.ttf
            // is loaded as fonts/name.ttf.
            val fontPath = a.getString(7)
            if (!fontPath.isNullOrEmpty()) {
                val typeface = Typeface.createFromAsset(context.assets, "fonts/$fontPath")
                binding.tvMarker.typeface = typeface
            }
            // Visibility for Text
            val textVisibility =
                a.getInt(10, 0) // Default is visible (0)
            // The integer goes straight to setVisibility, so the attribute must hold a View
            // constant: 0 for visible, 4 for invisible or 8 for gone.
            binding.tvMarker.visibility = textVisibility
            // Marker image
            val markerImageResId = a.getResourceId(2, 0)
            // A resource id of 0 means none was given, so the layout's own image stays.
            if (markerImageResId != 0) {
                binding.ivMarker.setImageResource(markerImageResId)
            }
            binding.ivMarker.layoutParams.width = a.getDimensionPixelSize(
                4,
                binding.ivMarker.layoutParams.width
            )
            binding.ivMarker.layoutParams.height = a.getDimensionPixelSize(
                1,
                binding.ivMarker.layoutParams.height
            )
            // Visibility for Image
            val imageVisibility =
                a.getInt(3, 0) // Default is visible (0)
            binding.ivMarker.visibility = imageVisibility
        } finally {
            // The finally block recycles the TypedArray even if a lookup or the font load throws.
            a.recycle()
        }
    }

    /**
     * Builds a new oval drawable on every call and replaces the root background with it.
     */
    fun setCircularBackgroundColor(color: Int) {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        binding.rootLayout.background = backgroundDrawable
    }

    fun setMarkerImage(imageResId: Int) {
        binding.ivMarker.visibility = VISIBLE
        binding.ivMarker.setImageResource(imageResId)
        binding.tvMarker.visibility = GONE
    }

    fun setMarkerText(markerText: String) {
        binding.tvMarker.visibility = VISIBLE
        binding.tvMarker.text = markerText
        binding.ivMarker.visibility = GONE
    }
}
