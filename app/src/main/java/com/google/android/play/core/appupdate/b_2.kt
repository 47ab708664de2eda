package com.google.android.play.core.appupdate

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.DebouncedClickListener
import app.audio.DelayedAction
import com.clevertap.android.sdk.CleverTapAPI

/** App-wide helpers: the application context and CleverTap instance, set once by the Application. */
object b_2 {
    @JvmField
    var b: Context? = null

    @JvmField
    var c: CleverTapAPI? = null

    /** Sets a click listener that ignores taps for a second after each handled one. */
    @JvmStatic
    fun v(view: View, onClick: (View) -> Any?) =
        view.setOnClickListener(DebouncedClickListener(view, DelayedAction(0, view), 1000L) { onClick(it) })

    /** A colour resource from the application context. */
    @JvmStatic
    fun k(resId: Int): Int = ContextCompat.getColor(b!!, resId)

    /** A string resource from the application context. */
    @JvmStatic
    fun o(resId: Int): String = b!!.getString(resId)
}
