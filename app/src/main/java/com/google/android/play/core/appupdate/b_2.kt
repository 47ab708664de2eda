package com.google.android.play.core.appupdate

import android.content.Context

/** App-wide helpers: the application context, set once by the Application. */
object b_2 {
    @JvmField
    var b: Context? = null
}
