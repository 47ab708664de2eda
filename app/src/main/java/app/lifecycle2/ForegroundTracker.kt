/*
 * Turns per-activity lifecycle callbacks into app-wide events for the listener by counting started
 * and resumed activities in atomic counters. Resume and pause move the resumed count and flip
 * isBackgrounded for foreground and background events. Start and stop move the started count for a
 * once-per-run started event and a stopped event.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ForegroundTracker(val listener: ForegroundListener) : Application.ActivityLifecycleCallbacks {

    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)
    private val isBackgrounded = AtomicBoolean(true)
    private val isFirstStart = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        val count = startedCount.incrementAndGet()
        // Fires only when the count steps from 0 to 1 and isFirstStart is still set; getAndSet
        // clears it, so later starts stay silent until a full stop sets it again.
        if (count == 1 && isFirstStart.getAndSet(false)) {
            listener.onAppStarted()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val count = resumedCount.incrementAndGet()
        if (count == 1 && isBackgrounded.getAndSet(false)) {
            listener.onAppForeground()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val count = resumedCount.decrementAndGet()
        if (count == 0 && !isBackgrounded.getAndSet(true)) {
            listener.onAppBackground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Moving from one activity to another starts the new one before stopping the old, so the
        // count goes 1, 2, 1 and no stop is reported.
        val count = startedCount.decrementAndGet()
        if (count == 0 && isBackgrounded.get()) {
            listener.onAppStopped()
            // reset first start
            isFirstStart.set(true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) { }
}
