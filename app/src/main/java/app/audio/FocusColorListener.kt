/*
 * Ties a companion layout's visibility to an EditText's focus: it is shown while focused and
 * hidden otherwise. The layout's background is set to the camera_button color when it does not
 * already match. On gaining focus the color is set only if the EditText has text; on losing focus
 * it is set regardless. Colors are read through ResourceUtils.context, which must be set before
 * any focus change, or an IllegalStateException is thrown.
 */
package app.audio

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import app.util.ResourceUtils
import com.evsatix.driver.R

class FocusColorListener(
  val layout: View?,
  val editText: EditText?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focus: Boolean) {
        if (focus) {
            layout?.isVisible = true
            // The layout must be non-null from here on, and the color is written only when the
            // current background differs from camera_button.
            if (!isDefaultBackground(layout!!) && !(editText?.text.isNullOrEmpty())) {
                val context = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                layout.setBackgroundColor(context.resources.getColor(R.color.camera_button, null))
            }
        } else {
            layout?.isVisible = false
            if (!isDefaultBackground(layout!!)) {
                val context = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                layout.setBackgroundColor(context.resources.getColor(R.color.camera_button, null))
            }
        }
    }

    /**
     * Returns true only for a ColorDrawable whose color exactly equals camera_button. Throws when
     * ResourceUtils.context is null.
     */
    private fun isDefaultBackground(view: View): Boolean {
        val context = ResourceUtils.context
            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
        val defaultBg = context.resources.getColor(R.color.camera_button, null)
        // A background that is not a ColorDrawable, such as a shape drawable or no background at
        // all, counts as not default and is replaced.
        return (view.background as? ColorDrawable)?.color == defaultBg
    }
}
