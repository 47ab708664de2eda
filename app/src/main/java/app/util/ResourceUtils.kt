/*
 * Holds application-wide references in static fields and offers shortcuts that read resources
 * through them or wrap click handling. color and string dereference context with !!, so they throw
 * NullPointerException until the field is assigned.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.DebouncedClickListener
import app.audio.DelayedAction
import com.clevertap.android.sdk.CleverTapAPI

/** App-wide helpers: the application context and CleverTap instance, set once by the Application. */
object ResourceUtils {
    @JvmField
    var context: Context? = null

    /**
     * Nullable; read by callers, never by this object's own methods.
     */
    @JvmField
    var cleverTap: CleverTapAPI? = null

    /** Sets a click listener that ignores taps for a second after each handled one. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, onClick: (View) -> Any?) =
        view.setOnClickListener(DebouncedClickListener(view, DelayedAction(0, view), 1000L) { onClick(it) })

    /** A colour resource from the application context. */
    @JvmStatic
    fun color(resId: Int): Int = ContextCompat.getColor(context!!, resId)

    /** A string resource from the application context. */
    @JvmStatic
    fun string(resId: Int): String = context!!.getString(resId)
}
