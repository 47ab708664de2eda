/*
 * A single Runnable whose type picks one of many unrelated actions and casts target to the class
 * that action needs. A target of the wrong class throws ClassCastException. The actions include a
 * dot-loader animation step, refreshes and resets, disposals, an alarm state change, a drawer edge
 * peek and a table invalidation check. Type 9 walks a time-sync service's server list until one
 * response passes its checks. Any type above 12, or a negative one, queues a SettingsTask.
 */
package app.dialog

import app.util.PermissionUtils
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import androidx.room.q_2
import androidx.viewpager.widget.ViewPager
import app.alarm.AlarmCallback
import app.alarm.AlarmController
import app.clocksync.SyncState
import app.clocksync.TimeSyncService
import app.collections.IdList
import app.data.ItemRepository
import app.drawer.DrawerDragCallback
import app.drawer.DrawerLayoutParams
import app.errors.ChainedException
import app.events.EventScheduler
import app.inbox.carousel.InboxFragment
import app.loader.CacheLoader
import app.reactive.DisposableHolder
import app.reactive.SubjectObserver
import app.settings.SettingsTask
import app.sqlite.FrameworkOpenHelper
import app.tasks.TaskManagerProvider
import app.util.log.LogTarget
import app.util.text.LogMessage
import app.util.ResourceUtils
import com.evsatix.driver.presentation.widget.DotsLoaderView

class TaskRunnable(
  val target: Any,
  val type: Int,
) : Runnable {
  /**
   * Reads the first column of every row with invalidated = 1 and passes the ids through
   * ResourceUtils.c. If the result is non-empty it runs the statement held in tracker.h. Type 5
   * calls this inside a write transaction.
   */
  fun `readInvalidatedTableIds`(): IdList {
    val tracker = target as q_2
    val `tableIds` = IdList()
    val query = ItemRepository(
        "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 5)
    val cursor = tracker.a.query(query)
    // use closes the cursor even when reading throws.
    cursor.use {
        while (it.moveToNext()) {
            val item = it.getInt(0)
            tableIds.add(item)
        }
    }
    val `result` = ResourceUtils.c(`tableIds`)
    if (!`result`.items.isEmpty()) {
        // A missing statement throws IllegalStateException, and type 5 catches that, logs it and
        // treats it as no changed tables.
        if (tracker.h == null) throw IllegalStateException("Required value was null.")
        val statement = tracker.h ?: throw IllegalArgumentException("Required value was null.")
        statement.executeUpdateDelete()
    }
    return `result`
  }

  override fun run() {
      when(type) {
          0 -> {
              val view = target as DotsLoaderView
              // Update the current selected dot index
              view.`highlightedIndex` = (view.`highlightedIndex` + 1) % view.dotCount
              // Trigger redraw
              view.invalidate()
              // Schedule the next update after a delay
              view.postDelayed(this, view.animationDelay)
          }
          1 ->{
              val fragment = target as InboxFragment
              fragment.controller.refresh()
          }
          2 ->{
              val viewPager = target as ViewPager
              // 0 is ViewPager's idle scroll state, and it is set before q() runs.
              viewPager.setScrollState(0)
              viewPager.q()
          }
          3 ->{
              val loaderView = target as CacheLoader
              // The flag is cleared before reload, so the cache counts as not yet shown for that
              // reload.
              loaderView.`hasShownCacheOnce` = false
              loaderView.reload()
          }
          4 ->{
              (target as androidx.customview.widget.g_2).p(0)
          }
          5 ->{
            val tracker = target as q_2
            // The close lock is held across the checks and the read, and is released in finally on
            // every path.
            val st = tracker.a.closeLock
            st.lock()
            var `tablesNeedingRefresh`: Set<Int>? = null
            try {
                // Checks run left to right. f is only switched from true to false when c() passes,
                // so a single run consumes the pending flag. Inside a transaction nothing is read
                // and tablesNeedingRefresh stays null.
                if (tracker.c() && tracker.f.compareAndSet(true, false) && !tracker.a.inTransaction()) {
                    val database = (tracker.a.openHelper as FrameworkOpenHelper).writableDatabase
                    database.beginTransactionNonExclusive()
                    try {
                        val `tablesToRefresh` = readInvalidatedTableIds()
                        database.setTransactionSuccessful()
                        // Assigned only after the read succeeds and the transaction is marked
                        // successful.
                        `tablesNeedingRefresh` = `tablesToRefresh`
                    } finally {
                        database.endTransaction()
                    }
                }
            } catch (exception: IllegalStateException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                // After a failure an empty set is used, so no observer is notified.
                `tablesNeedingRefresh` = emptySet()
            } catch (exception2: SQLiteException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception2)
                `tablesNeedingRefresh` = emptySet()
            } finally {
                st.unlock()
            }
            // Observers are notified after the close lock has been released
            val tables = `tablesNeedingRefresh`
            if (tables != null && !tables.isEmpty()) {
                // Observers are notified while holding tracker.k's monitor, so the map cannot be
                // changed by other synchronized code during the loop.
                synchronized(tracker.k) {
                    for ((_, value) in tracker.k) {
                        value.a(tables)
                    }
                }
            }
          }
          6 ->{
              try {
                (target as Runnable).run()
            } catch (e: Exception) {
                val tag = "Executor"
                val msg = "Background execution failure."
                PermissionUtils.j(e, tag, msg)
            }
          }
          7 ->{
              val observer = target as SubjectObserver
              try {
                    // The disposal runs even if onComplete throws.
                    observer.downstream.onComplete()
                } finally {
                    observer.disposable.dispose()
                }
          }
          8 ->{
              (target as DisposableHolder).disposable.dispose()
          }
          9 ->{
              val service = target as TimeSyncService
              service.checkNotShutdown()
              // Servers are tried in order until one sync succeeds
              for (server in service.servers) {
                val lastSyncMs = service.lastSync
                val state = service.state
                // If a sync is already marked as running, this server is skipped. Because continue
                // comes before try, the finally does not run: the state stays SYNCING and lastSync
                // is not touched.
                if (state.getAndSet(SyncState.SYNCING) == SyncState.SYNCING) continue
                val requestTime = SystemClock.elapsedRealtime()
                val localOffset = service.cache
                try {
                    val timestamp = service.`timeSource`.query(
                        server,
                        service
                            .`minSyncInterval`
                    )
                    // The response is rejected when the sum is negative. For example, timeoutMs
                    // 100, intervalMs 50 and elapsedRealtime minus retryMs of -200 give -50, so it
                    // throws.
                    if (timestamp.`timeoutMs` + timestamp.`intervalMs` + (SystemClock.elapsedRealtime() - timestamp.`retryMs`) < 0L) {
                        throw ChainedException(
                            "Invalid time ${SystemClock.elapsedRealtime() - timestamp.`retryMs` + (timestamp.`timeoutMs` + timestamp.`intervalMs`)} received from $server"
                        )
                    }
                    val requestLatency = SystemClock.elapsedRealtime() - requestTime
                    // The response is rejected when the round trip is too slow. For example, a
                    // latency of 1200 ms against a timeoutInterval of 1000 ms throws.
                    if (requestLatency > service.timeoutInterval) {
                        throw ChainedException(
                            "Ignoring response from $server because the network latency ($requestLatency ms) is longer than the required value (${service.timeoutInterval} ms"
                        )
                    }
                    service.`syncApi`.store(timestamp)
                    // The first accepted response ends the loop. The finally still resets the
                    // state and records the time.
                    return
                } catch (e: Throwable) {
                    // The failure is swallowed, logged only when cache is non-null, and the loop
                    // moves on to the next server.
                    if (localOffset != null) {
                        ResourceUtils.r(localOffset.logger, 5, LogTarget.MAINTAINER, LogMessage(server, 2), e, false, 48)
                    }
                } finally {
                    state.set(SyncState.IDLE)
                    lastSyncMs.set(SystemClock.elapsedRealtime())
                }
            }
          }
          10 ->{
              val controller = target as AlarmController
              // The flag is cleared before updateState(false) runs.
              controller.`alarmActive`.set(false)
                controller.updateState(false)
          }
          11 ->{
              val callback = target as AlarmCallback
              callback.controller.updateState(callback.controller.enabled)
          }
          12 ->{
            // Peek the drawer from its edge and cancel touches on the children
            val callback = target as DrawerDragCallback
            val edge = callback.dragHelper.o
            // 3 is Gravity.LEFT. Any other gravity is handled as the right-edge drawer, looked up
            // with 5 (Gravity.RIGHT).
            val isLeft = callback.gravity == 3
            val drawerView = if (isLeft) callback.drawer.e(3) else callback.drawer.e(5)
            // For a left drawer the offset is edge minus its width, so edge 20 and width 300 give
            // -280, leaving 20 px visible. For a right drawer, width 1080 and edge 20 give 1060.
            val offset =
                if (isLeft) edge + (drawerView?.let { -it.width } ?: 0)
                else callback.drawer.width - edge
            // The drawer only peeks if it sits further out than the offset and drawer.i returns 0
            // for it.
            if (drawerView != null &&
                (isLeft && drawerView.left < offset ||
                (!isLeft && drawerView.left > offset)) &&
                callback.drawer.i(drawerView) == 0
            ) {
                val lp = drawerView.layoutParams as DrawerLayoutParams
                callback.dragHelper.s(drawerView, offset, drawerView.top)
                lp.isPeeking = true
                callback.drawer.invalidate()
                val openDrawer = if (isLeft) callback.drawer.e(5) else callback.drawer.e(3)
                // The drawer on the opposite side, if there is one, is passed to drawer.b with
                // true.
                openDrawer?.let { callback.drawer.b(it, true) }
                // drawer.x is set to true after the first cancel, so later runs skip sending
                // cancels again.
                if (!callback.drawer.x) {
                  val now = SystemClock.uptimeMillis()
                  // Action 3 is MotionEvent.ACTION_CANCEL. The event is sent to every child and
                  // recycled once the loop ends.
                  val cancel = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                  val childCount = callback.drawer.childCount
                  for (i in 0 until childCount) {
                      callback.drawer.getChildAt(i).dispatchTouchEvent(cancel)
                  }
                  cancel.recycle()
                  callback.drawer.x = true
                }
            }
          }
          else -> {
              val scheduler = target as EventScheduler
              // Every other type ends up here. It queues SettingsTask(this, 7) under the name
              // "queueEventWithDelay" through the task manager for the scheduler owner's context.
              TaskManagerProvider.getInstance(scheduler.owner.context).taskManager().runTask("queueEventWithDelay", SettingsTask(this, 7))
          }
      }
  }
}
