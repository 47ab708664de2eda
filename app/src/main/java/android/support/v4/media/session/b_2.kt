package android.support.v4.media.session

import android.content.Context

/** Permission and context helpers; holds the application context set by the Application. */
object b_2 {
    @JvmField
    var a_3: Context? = null
}
