/*
 * Counts activities that are between onActivityStarted and onActivityStopped, and derives a
 * foreground flag from that count. Only the started and stopped callbacks do work, and other code
 * reads the result through the two static fields.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var startedActivityCount = 0
    @JvmField
    var isInForeground= false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        ++startedActivityCount
        isInForeground = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        --startedActivityCount
        // If one activity stops while another has already started, as when the count goes from 2
        // to 1, the flag stays true; only reaching 0 clears it.
        isInForeground = startedActivityCount > 0
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
