/*
 * Packs many small deferred actions into one Runnable. kind picks the branch of run() and decides
 * how first and second are cast, so each kind must be paired with objects of the matching types or
 * run() throws ClassCastException. The branches position a close button, report an inbox message
 * as shown and log a read-state failure. Others record the running thread, run work and then
 * dispose it, or bridge a future into a coroutine continuation. The rest forward values or errors
 * to an observer, release a reference-counted slot, subscribe an observer, drop a registry entry,
 * or persist a profile after resolving keyed values. Beyond the two stored objects, nothing is
 * kept between runs.
 */
package app.ui.events

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.concurrent.futures.j_2
import app.inbox.carousel.InboxFragment
import app.inbox.carousel.InboxItemHolder
import app.inbox.carousel.InboxItemView
import app.inbox.carousel.InboxListener
import app.inbox.carousel.InboxMessageRef
import app.util.CommonUtils
import app.util.text.Logger2
import callbacks.MessageDidShowTask
import com.clevertap.android.sdk.customviews.CloseImageView
import com.clevertap.android.sdk.inbox.CTInboxActivity
import com.clevertap.android.sdk.inbox.CTInboxMessage
import core.AnalyticsClient
import core.ChatSessionState
import core.ProfileKeys
import disposables.DisposableRef
import disposables.DisposableSlot
import futures.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import registry.SubscriptionEntry
import registry.SubscriptionRegistry
import storage.ProfileStore
import streams.LockedSlot
import streams.Observer2
import streams.SubjectObserver
import streams.SubscribeHolder
import tasks.ProfileSaveTask
import tasks.ReadStateHolder
import tasks.TaskManagerProvider
import tasks.ThreadIdHolder
import workers.ScheduledWork
import java.util.HashMap
import java.util.concurrent.ExecutionException

/**
 * Any kind outside 0 to 10 falls through to the profile-saving branch, where first must be the id
 * String.
 */
class RunnableTask(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val kind: Int
) : Runnable {

    // Takes the two objects in reverse order; the flag only selects this overload.
    constructor(second: Any, first: Any, kind: Int, swapped: Boolean) : this(first, second, kind)

    override fun run() {
        when (kind) {
            // Centres the close image on the layout's top-right corner. Example: width 40 gives
            // half 20, so layout right 300 and top 50 place it at x 280, y 30.
            0 -> {
                val image = first as CloseImageView
                val half = image.measuredWidth / 2
                val layout = second as RelativeLayout
                image.x = (layout.right - half).toFloat()
                image.y = (layout.top - half).toFloat()
            }
            // The shown event is reported only while the item's loader is still visible.
            // Afterwards the loader is hidden and the message flagged in every case, so a repeat
            // run reports nothing unless the loader is made visible again.
            1 -> {
                val carouselView = first as InboxFragment
                val holder = second as InboxItemHolder
                if ((holder.view as InboxItemView).loader.visibility == View.VISIBLE) {
                    var listener: InboxListener? = null
                    // A failing listener lookup is swallowed and treated the same as a missing
                    // listener.
                    try {
                        listener = carouselView.listenerRef.get()
                    } catch (_: Throwable) {
                    }
                    if (listener == null) {
                        Logger2.debug("InboxListener is null for messages")
                    }
                    if (listener != null) {
                        // The holder's position indexes the fragment's messages, so it must lie
                        // within that list.
                        val adapterPosition: Int = holder.position
                        Logger2.debug("CTInboxListViewFragment:didShow() called with: data = [" + null + "], position = [" + adapterPosition + "]")
                        carouselView.activity!!.baseContext
                        val inboxMessage: CTInboxMessage = carouselView.messages[adapterPosition] as CTInboxMessage
                        val inbox = listener as CTInboxActivity
                        Logger2.debug("CTInboxActivity:messageDidShow() called with: data = [" + null + "], inboxMessage = [" + inboxMessage.r + "]")
                        Logger2.debug("CTInboxActivity:didShow() called with: data = [" + null + "], inboxMessage = [" + inboxMessage.r + "]")
                        // With no state object from the activity, nothing is queued.
                        val coreState = inbox.l()
                        if (coreState != null) {
                            val analyticsClient = coreState as AnalyticsClient
                            // The work is handed to the task runner chosen by the client's config
                            // key rather than run on this thread.
                            TaskManagerProvider.forKey(
                                analyticsClient.config.key
                            ).taskRunner().execute(
                                "handleMessageDidShow",
                                MessageDidShowTask(
                                    analyticsClient,
                                    inboxMessage,
                                    9
                                )
                            )
                        }
                    }
                }
                (holder.view as InboxItemView).loader.visibility = View.GONE
                (holder.message as CTInboxMessage).q = true
            }
            // The failure is logged only when the client's debug level is above zero.
            2 -> {
                val readState: ReadStateHolder = second as ReadStateHolder
                val ref = readState.ref as InboxMessageRef
                val error = first as Exception
                val message = "Failed to update message read state for id:" + ref.messageId
                if (AnalyticsClient.debugLevel > 0) {
                    Log.d("CleverTap", message, error)
                }
            }
            // Stores the id of the thread actually executing this task before running the wrapped
            // runnable.
            3 -> {
                val tid: Long = Thread.currentThread().id
                (second as ThreadIdHolder).threadId = tid
                (first as Runnable).run()
            }
            // The finally block disposes the scheduled work even if the runnable throws; the
            // exception still propagates.
            4 -> {
                val subscribe: DisposableRef = second as ScheduledWork
                try {
                    (first as Runnable).run()
                } finally {
                    subscribe.dispose()
                }
            }
            // A cancelled future cancels the continuation. Otherwise the value read through
            // j_2.getUninterruptibly resumes it. An ExecutionException is unwrapped, so the
            // coroutine sees the underlying cause rather than the wrapper.
            5 -> {
                val future: ListenableFuture<Any?> = first as ListenableFuture<Any?>
                val cancelled = future.isCancelled()
                val continuation = second as CancellableContinuation<Any?>
                if (cancelled) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resume(j_2.getUninterruptibly(future))
                    } catch (expected: ExecutionException) {
                        continuation.resumeWithException(expected.cause!!)
                    }
                }
            }
            6 -> (second as SubjectObserver).observer.onNext(first)
            // The observer's disposable is disposed after onError even when onError throws.
            7 -> {
                val observer: SubjectObserver = second as SubjectObserver
                try {
                    observer.observer.onError(first as Throwable)
                } finally {
                    observer.disposable.dispose()
                }
            }
            // Under the lock, the count is decremented only if the slot is still the one this task
            // holds. Reaching zero disposes it and installs a fresh DisposableSlot(0). Example:
            // count 2 becomes 1 and the slot stays; count 1 becomes 0 and the slot is released.
            8 -> {
                val lockedSlot = second as LockedSlot
                lockedSlot.lock.lock()
                try {
                    if (lockedSlot.slot === (first as DisposableSlot)) {
                        if (lockedSlot.count.decrementAndGet() == 0) {
                            lockedSlot.slot.dispose()
                            lockedSlot.slot = DisposableSlot(0)
                        }
                    }
                } finally {
                    lockedSlot.lock.unlock()
                }
            }
            9 -> {
                (second as SubscribeHolder).source.subscribe(first as Observer2)
            }
            // Marks the entry disposed first, then removes it from the registry's entries.
            10 -> {
                (first as SubscriptionEntry).disposed = true
                (second as SubscriptionRegistry).entries.remove(first)
            }
            else -> {
                val task = second as ProfileSaveTask
                // The copy is taken while holding the map's monitor, and resolved values go into
                // the copy, not the shared map.
                synchronized(task.profileMap) {
                    val profile: HashMap<String, Any?> = HashMap(task.profileMap)
                    var authValidated = true
                    val it = ProfileKeys.keys.iterator()
                    // Only String values under the listed keys pass through the resolver. A null
                    // result keeps the raw value and clears authValidated; a non-null result
                    // replaces it. Example: two keys where one resolves and one returns null leave
                    // one replaced, one raw, and trigger the rollback.
                    while (it.hasNext()) {
                        val key = it.next()
                        val rawValue = profile[key]
                        if (rawValue != null && rawValue is String) {
                            val resolved = task.guidResolver.resolve(rawValue, key)
                            if (resolved == null) {
                                authValidated = false
                            } else {
                                profile[key] = resolved
                            }
                        }
                    }
                    val profileObject = JSONObject(profile)
                    // The rollback runs before persisting, and the profile is still persisted with
                    // any unresolved values.
                    if (!authValidated) {
                        CommonUtils.rollbackEncryptionFlag(task.context, task.config, 2, task.guidResolver)
                    }
                    val id = first as String
                    // The profile is saved under the given id together with the session's current
                    // state; the result is only logged.
                    val persistResult = (task.store as ProfileStore).persistProfile(profileObject, id, (task.sessionState as ChatSessionState).currentState())

                    task.config.b()
                    Logger2.verbose(
                        task.config.a,
                        "Persist Local Profile complete with status " + persistResult + " for id " + id
                    )
                }
            }
        }
    }

}
