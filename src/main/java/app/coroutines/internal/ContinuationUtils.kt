package app.coroutines.internal

import coroutines.Continuation
import logging.CloudLogger

object ContinuationUtils {
    @JvmField
    var pendingState: CloudLogger? = null

    @JvmField
    val EMPTY_STATE = CloudLogger(false, null, null, null)

    // Boxes the value; the boxed result is not used.
    @JvmStatic
    fun boxInt(value: Int) {
        // The object is created and discarded.
        Integer(value)
    }

    // Does nothing beyond requiring a non-null frame.
    @JvmStatic
    fun checkFrame(frame: Continuation<*>) {
    }
}
