/*
 * Packs an integer selector and up to three untyped objects into one Runnable, so many unrelated
 * callbacks can share a single class. The constructors only store values. run() casts each slot
 * back to the type its branch expects, so a caller must fill obj1, obj2 and obj3 in the order that
 * branch reads them, or run() fails with a ClassCastException. The second constructor fixes the
 * selector at 6 and stores the scheduler, target and event.
 */
package app.tasks

import app.campaign.CampaignProcessor
import app.concurrent.ResultFuture
import app.config.AppConfig
import app.config.FontProviders
import app.data.AnalyticsClient
import app.data.ClientState
import app.data.CommsUtils
import app.delivery.DecoratingBackend
import app.emoji.ExecutorCallback
import app.emoji.FontConfigLoader
import app.emoji.FontLoader
import app.home.MapFragment
import app.logging.TagLogger
import app.persistence.LocalEventStore
import app.scheduling.EventScheduler
import app.transport.TransportEvent
import app.transport.TransportTarget
import app.viewmodel.JourneyViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.I0_2
import androidx.fragment.app.d_2
import androidx.fragment.app.o_2
import androidx.fragment.app.u0_2
import androidx.transition.i_2
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.evsatix.driver.data.model.response.journey.JourneyDetailsData
import com.evsatix.driver.domain.model.ScheduledBannerParams
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONArray

// Runs one of several small tasks, selected by [switcher], on the captured objects.
class SwitchTask : Runnable {
    /**
     * Chooses the branch in run(): 0 through 7 each have their own branch, and any other value
     * falls through to the campaign processing branch.
     */
    val switcher: Int
    val obj1: Any?
    val obj2: Any?
    val obj3: Any?

    constructor(first: Any?, second: Any?, switcher: Int, third: Any?) {
        // The switcher is the third parameter, but the objects still go into obj1, obj2 and obj3
        // in first, second, third order.
        this.switcher = switcher
        obj1 = first
        obj2 = second
        obj3 = third
    }

    constructor(a: EventScheduler,
                b: TransportTarget,
                callback: com.google.firebase.remoteconfig.b_2,
                op: TransportEvent) {
        switcher = 6
        // obj1 holds the scheduler, obj2 the target and obj3 the event, which is the slot order
        // branch 6 casts them back from.
        obj1 = a
        obj2 = b
        obj3 = op
    }

    override fun run() {
        when(switcher){
            0 -> {
                val context = obj2 as Context
                val extras = obj3 as Bundle
                val receiver = obj1 as CTFirebaseMessagingReceiver
                try {
                    // The account id is read from the extras with a default when the key is
                    // absent; a null client skips the flush without raising an error.
                    val client = AnalyticsClient.instanceFor(context, extras.getString("wzrk_acct_id", ""))
                    if (client != null) {
                        CommsUtils.flushQueue(context, "CTRM#flushQueueSync", "PI_R", client)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TagLogger.error("CTRM", "Failed executing CTRM flushQueueSync thread.", e)
                } finally {
                    // Once the casts above succeed, this runs whether the flush succeeded, failed
                    // or was skipped, so the receiver is told in every case.
                    receiver.a("flush from receiver is done!")
                }
            }
            1 -> {
                val container = obj1 as ViewGroup
                val controller = obj3 as d_2
                // Ends the transition for the view in obj2, which may be null, before the
                // controller is notified.
                container.endViewTransition(obj2 as View?)
                controller.c.a_3.c(controller)
            }
            2 ->  u0_2.a((obj1 as I0_2).c,
                (obj2 as I0_2).c,
                (obj3 as o_2).o,
                (obj3 as o_2).n,
                false)
            // This branch and the next two pass the three slots, cast in slot order, straight to
            // static helpers; generic type arguments are not checked by the casts, so a wrong
            // element type only shows up inside the helper.
            3 -> Processor.c((obj1 as Processor),(obj2 as ResultFuture<Any?>),(obj3 as WorkerWrapper))
            4 -> WorkLauncherImpl.a((obj1 as WorkLauncherImpl),obj2 as StartStopToken,obj3 as WorkerParameters.RuntimeExtras?)
            5 -> ConfigGetParameterHandler.a(obj1 as BiConsumer<String, ConfigContainer>,obj2 as String,obj3 as ConfigContainer)
            6 -> {
                val target = obj2 as TransportTarget
                val backendName = target.backendName
                val event = obj3 as TransportEvent
                val scheduler = obj1 as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // When no backend is registered under the target's name, a warning is logged
                    // and nothing is scheduled on this run.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // The failure is only logged; the exception is not delivered anywhere.
                        IllegalArgumentException(message)
                    } else {
                        // The backend decorates the event first, and only the decorated event is
                        // handed on to the section the guard runs.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val section = i_2(scheduler, target, 7, decorated)
                        (guard as LocalEventStore).runCritical(section)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the decoration or the guarded section ends up
                    // here, and only its message is logged.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            7 -> {
                val configLoader = obj1 as FontConfigLoader
                val callback = obj2 as AppConfig
                val executor = obj3 as ThreadPoolExecutor
                try {
                    // A null provider config becomes an exception, so the catch below reports it
                    // through the callback like any other failure.
                    val providerConfig = FontProviders.create(configLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = providerConfig.loader as FontLoader
                    // The executor is set while holding the loader's lock, so any code that reads
                    // it under the same lock sees the new value.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    providerConfig.loader.load(ExecutorCallback(callback, executor))
                } catch (e: Throwable) {
                    // On any failure, including a missing provider, the callback is failed and the
                    // executor is shut down so it accepts no new tasks.
                    callback.fail(e)
                    executor.shutdown()
                }
            }
            else -> ((obj1 as ClientState).campaignProcessor as CampaignProcessor).process(obj2 as Context?,3,obj3 as JSONArray?,null)
        }
    }
}
