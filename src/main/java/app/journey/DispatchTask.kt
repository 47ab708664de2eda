/*
 * Runs one of many unrelated actions, chosen by an integer kind, so one Runnable class serves as
 * many small callbacks posted to executors and handlers. Each branch casts target and payload to
 * the types it needs, so a kind paired with the wrong arguments fails with ClassCastException at
 * run time, not compile time. The larger branches return a barcode scan result to an activity, set
 * up an analytics client, build an NTP-synced clock, forward RUM settings, diff and dispatch
 * journey list changes, and write a serialized batch event to disk. Any kind without its own
 * branch, including 0, 1, 17 and 18, reaches the final batch-write branch. No state is kept
 * between runs beyond the objects passed in.
 */
package app.journey

import app.util.ResourceUtils
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.evsatix.driver.data.model.response.CompleteJourneyResponse
import com.evsatix.driver.data.model.response.toEvent
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.BottomSheetFragmentReferQrCodeBinding
import com.evsatix.driver.databinding.FragmentPastJourneyListBinding
import com.evsatix.driver.databinding.FragmentStartBinding
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.service.MyJobService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import app.analytics.AnalyticsClient
import app.analytics.DeviceDetails
import app.analytics.RequestClient
import app.analytics.StorageAllocationException
import app.analytics.StorageCallback
import app.backpress.BackHandlingActivity
import app.backpress.BackPressedDispatcher
import app.barcode.ResultMetadataKey
import app.batch.BatchEvent
import app.callbacks.BatchSerialization
import app.callbacks.DelegatingCallback
import app.clock.DeviceClock
import app.components.DataWriter
import app.ui.dialog.StickyHeaderDecoration
import app.core.RegisteredFeature
import app.core.SdkCoreHost
import app.core.SdkCoreState
import app.core.SyncFailureMessage
import app.delegates.PairedDelegate
import app.driver.adapter.JourneyItemAdapter
import app.driver.adapter.PastJourneyAdapter
import app.files.FileRotation
import app.filewriter.FileDataWriter
import app.holders.ClockAdapter
import app.holders.CompositeHolder
import app.home.ReferQrCodeSheet
import app.identity.UserIdentity
import app.listeners.ClientListener
import app.logging.LogTarget
import app.logging.SdkLogger
import app.ntp.NtpServer
import app.ntp.NtpSyncListener
import app.pin.StartFragment
import app.requests.RequestConfig
import app.rum.CoreConfigSnapshot
import app.rumevents.ConfigurationUpdate
import app.scanning.ScanResult
import app.scanning.ScanSession
import app.serialization.EventSerializer
import app.sizecheck.SizeLimitMessage
import app.sntp.SocketFactory
import app.sntp.TimeSyncEngine
import app.summary.JourneySummaryBottomSheet
import app.syncconfig.SyncDefaults
import app.tasks.SuccessCallbackHolder
import app.tasks.SuccessListener
import app.timekeeping.SyncedClock
import app.ui.fragments.PastJourneyCallback
import app.ui.fragments.PastJourneyListFragment
import app.upload.PendingWrite
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs one of several small tasks, chosen by [kind], on [target] with [payload]. */
class DispatchTask(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : Runnable {
    /**
     * Each call runs exactly one branch and nothing is retried. Exceptions not caught inside a
     * branch propagate to the thread or executor that called run.
     */
    override fun run() {
        when (kind) {


            // Passes payload unchanged to the holder's listener. The cast to SuccessListener<Any?>
            // is unchecked, so a listener expecting another type fails only when it uses the
            // value.
            2 -> {
                ((target as SuccessCallbackHolder).listener as SuccessListener<Any?>).onSuccess(payload)
            }

            // Kinds 3, 4, 5 and 7 to 11 only unpack target and payload into the typed arguments of
            // a static helper; the casts are the only logic they add.
            3 -> {
                ViewTransition.a(target as ViewTransition, payload as Array<View>)
            }

            4 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = payload as Typeface
                ResourcesCompat.FontCallback.a(callback, typeface)
            }

            5 -> {
                DispatchQueue.a(target as DispatchQueue, payload as Runnable)
            }

            6 -> {
                val command = target as Runnable
                val executor = payload as androidx.room.G_2
                // The finally block makes executor.a() run even when command.run() throws, and
                // that exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }

            7 -> {
                TimeLimiter.a(target as TimeLimiter, payload as StartStopToken)
            }

            8 -> {
                val tracked = target as List<*>
                val tracker = payload as ConstraintTracker<*>
                ConstraintTracker.a(tracked, tracker)
            }

            9 -> {
                BackHandlingActivity.`_access$addObserverForBackInvoker`(
                    target as BackHandlingActivity,
                    payload as BackPressedDispatcher
                )
            }

            10 -> {
                // The two token branches differ only in helper and result type: an app-check
                // result goes to f, an auth result goes to c, and both receive the same listener
                // type.
                AndroidAppCheckTokenProvider.f(
                    target as TokenProvider.TokenChangeListener,
                    payload as AppCheckTokenResult
                )
            }

            11 -> {
                AndroidAuthTokenProvider.c(
                    target as TokenProvider.TokenChangeListener,
                    payload as InternalTokenResult
                )
            }

            12 -> {
                // Returns the scan result, and optionally the captured frame, to the calling activity.
                val session = (target as CompositeHolder).second as ScanSession
                // returnImagePath decides whether the captured frame is saved. When it is false,
                // no image work is done and no image path extra is added.
                val frameActive = session.returnImagePath
                val result = payload as ScanResult
                val imageActivity = session.activity
                var imagePath: String? = null
                if (frameActive) {
                    val source = result.frame
                    val frameBytes = source.raw
                    // The JPEG crop rectangle covers the whole frame, from 0,0 to its full width
                    // and height.
                    val rect = Rect(0, 0, frameBytes.width, frameBytes.height)
                    val image = YuvImage(
                        frameBytes.data as ByteArray,
                        source.imageFormat,
                        frameBytes.width,
                        frameBytes.height,
                        null
                    )
                    val compressOut = ByteArrayOutputStream()
                    // Quality 90 affects only this intermediate JPEG, which is decoded again just
                    // below.
                    image.compressToJpeg(rect, 90, compressOut)
                    val compressedBytes = compressOut.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 makes the decoder return half the width and half the height,
                    // so a 1280x720 frame becomes a 640x360 bitmap, a quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(
                        compressedBytes,
                        0,
                        compressedBytes.size,
                        options
                    )
                    val rotation = source.rotation
                    // Rotation is applied only when it is nonzero. A 90 degree turn of a 640x360
                    // bitmap gives 360x640, because createBitmap with a matrix sizes the result to
                    // the transformed bounds.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                false
                            )
                    }
                    try {
                        // The temp file goes in the activity's cache directory, with a generated
                        // name between the prefix and the suffix. It is not deleted here, so the
                        // receiver can read it by its absolute path.
                        val tmp = File.createTempFile(
                            "barcodeimage",
                            ".jpg",
                            imageActivity.cacheDir
                        )
                        val fileOut = FileOutputStream(tmp)
                        // The saved file uses quality 100, unlike the quality 90 of the
                        // intermediate JPEG.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOut)
                        fileOut.close()
                        imagePath = tmp.absolutePath
                    } catch (error: IOException) {
                        // On IOException only a warning is logged and imagePath stays null. The
                        // result is still delivered, just without SCAN_RESULT_IMAGE_PATH.
                        Log.w("i", "Unable to create temporary file and store bitmap! $error")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.decoded.text)
                val raw = result.decoded
                intent.putExtra("SCAN_RESULT_FORMAT", raw.format.toString())
                val bytes = raw.rawBytes
                // Raw bytes are attached only when they exist and are non-empty.
                if (bytes != null && bytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", bytes)
                }
                val metadata = raw.metadata
                if (metadata != null) {
                    // Each metadata entry is optional and is added only when present. Orientation
                    // is read as any Number and stored as an Int.
                    if (metadata.containsKey(ResultMetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataKey.UPC_EAN_EXTENSION]!!.toString()
                        )
                    }
                    val orient = metadata[ResultMetadataKey.ORIENTATION] as Number?
                    if (orient != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orient.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataKey.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    // Each byte segment becomes its own extra, keyed by its position, so two
                    // segments give SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    val segments = metadata[ResultMetadataKey.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // -1 is Activity.RESULT_OK. The result is set before session.finishScan() is
                // called.
                imageActivity.setResult(-1, intent)
                session.finishScan()
            }

            13 -> {
                val client = target as AnalyticsClient
                val owner = payload as AnalyticsClient
                // initialized is set only as the last step of the try block. After one successful
                // run the setup is skipped, while a failure leaves the flag false so a later run
                // starts over from the beginning.
                if (!client.initialized) {
                    try {
                        val remoteConfig = com.google.firebase.remoteconfig.b_2()
                        val builder = RequestConfig()
                        builder.mode = RequestConfig.DEFAULT
                        builder.factory = remoteConfig
                        client.requestClient = RequestClient(builder)
                        val appCtx = client.context
                        val storeBuilder = DeviceDetails()
                        storeBuilder.context = appCtx
                        storeBuilder.locationListening = client.locationListening
                        client.deviceDetails = storeBuilder
                        // The device id is assigned before prefetch and before the identity is
                        // built at the end, which reads it back from client.deviceId.
                        client.deviceId = client.initializeDeviceId()
                        client.deviceDetails.prefetch()
                        val userStore = client.dbHelper
                        // Each store read holds dbHelper's monitor, so it cannot interleave with
                        // other code synchronizing on the same helper.
                        val userId = synchronized(userStore) {
                            userStore.getValue("store", "user_id") as String?
                        }
                        // The stored user id is assigned to owner, not client, and is null when
                        // nothing is stored.
                        owner.userId = userId
                        val optOutStore = client.dbHelper
                        val optOut = synchronized(optOutStore) {
                            optOutStore.getValue("long_store", "opt_out") as Long?
                        }
                        // Opt-out is true only when the stored long equals 1. A missing value or
                        // any other number leaves the client opted in.
                        client.optOut = optOut != null && optOut == 1L
                        val previousSessionId = client.getLongValue(-1L, "previous_session_id")
                        client.previousSessionId = previousSessionId
                        // -1 is the default for a missing previous session, so sessionId is
                        // restored only when a stored id of 0 or more exists.
                        if (previousSessionId >= 0L) {
                            client.sessionId = previousSessionId
                        }
                        // Missing counters default to 0 for the sequence number and to -1 for the
                        // last event id, last identify id and last event time.
                        client.sequenceNumber = client.getLongValue(0L, "sequence_number")
                        client.lastEventId = client.getLongValue(-1L, "last_event_id")
                        client.lastIdentifyId = client.getLongValue(-1L, "last_identify_id")
                        client.lastEventTime = client.getLongValue(-1L, "last_event_time")
                        // From here the storage helper reports through a callback built on both
                        // client and owner, and the client registers a listener for identity
                        // changes.
                        client.dbHelper.callback = StorageCallback(client, owner)
                        client.identityContainer.listenerRegistry.addListener(ClientListener(client, 12))
                        val identityStore = client.identityContainer.identityStore
                        val deviceId = client.deviceId
                        val userProperties = HashMap<String, Any>()
                        // The first identity is built from an empty property map, a null second
                        // argument and the device id read just above.
                        identityStore.setIdentity(UserIdentity(userProperties, null, deviceId))
                        client.initialized = true
                    } catch (e: StorageAllocationException) {
                        // On a storage failure the owner's apiKey is cleared and initialized stays
                        // false.
                        AnalyticsClient.logger.error("k0.j", "Failed to initialize Amplitude SDK due to: ${e.message}")
                        owner.apiKey = null
                    }
                }
            }

            14 -> {
                val service = target as JobInfoSchedulerService
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(payload as JobParameters, false)
            }

            15 -> {
                val coreState = target as SdkCoreState
                var initialContext = payload as Context
                // Device-protected storage is used when the context provides it, so the
                // preferences below can be read before the user unlocks the device. Otherwise the
                // given context is kept.
                val protectedStorage = initialContext.createDeviceProtectedStorageContext()
                if (protectedStorage != null) {
                    initialContext = protectedStorage
                }
                val ntpPools = listOf(
                    NtpServer.NTP_0,
                    NtpServer.NTP_1,
                    NtpServer.NTP_2,
                    NtpServer.NTP_3
                ).map { it.host }
                // 30 minutes is 1,800,000 ms and 5 minutes is 300,000 ms. Both are passed to the
                // engine in the argument order below.
                val cacheExpiration = TimeUnit.MINUTES.toMillis(30)
                val minWaitBetweenSyncs = TimeUnit.MINUTES.toMillis(5)
                val ntpSource = NtpSyncListener(coreState.internalLogger, 0)
                val requestTimeout = SyncDefaults.requestTimeoutMs
                val maxResponseTime = SyncDefaults.maxResponseTimeMs
                val deviceClock = DeviceClock(15)
                val kronosPrefs = initialContext
                    .getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                // Cached sync responses live in these shared preferences, wrapped by
                // DelegatingCallback and paired with the device clock in responseCache.
                val storageKronos = DelegatingCallback(kronosPrefs, 15)
                val firstSocketFactory = SocketFactory()
                val secondSocketFactory = SocketFactory()
                // The engine receives two separate socket factories together with the device
                // clock.
                val sntpHolder = CompositeHolder(deviceClock, firstSocketFactory, secondSocketFactory)
                val responseCache = PairedDelegate(storageKronos, deviceClock, 19)
                val kronosClock = TimeSyncEngine(
                    sntpHolder,
                    deviceClock,
                    responseCache,
                    ntpSource,
                    ntpPools,
                    requestTimeout,
                    minWaitBetweenSyncs,
                    cacheExpiration,
                    maxResponseTime
                )
                val kronos = SyncedClock(kronosClock, deviceClock)
                // An IllegalStateException from starting the sync is only logged.
                try {
                    kronosClock.syncInBackground()
                } catch (e: IllegalStateException) {
                    ResourceUtils.r(
                        coreState.internalLogger,
                        5,
                        LogTarget.MAINTAINER,
                        SyncFailureMessage.instance,
                        e,
                        false,
                        48
                    )
                }
                // timeProvider and clock are assigned after the sync attempt on both paths, so
                // coreState gets the SyncedClock even when starting the sync failed.
                coreState.timeProvider = ClockAdapter(kronos, 2)
                coreState.clock = kronos
            }

            16 -> {
                val sessionContext = target as SdkCoreHost
                val config = payload as CoreConfigSnapshot
                // Nothing is sent when no feature is registered under "rum".
                val feature = sessionContext.getFeature("rum")
                if (feature != null) {
                    val settings = config.settings
                    // Batch size, upload frequency and processing level are converted by helpers
                    // before being packed into the update. useProxy only records whether any proxy
                    // is set.
                    val batchSize = androidx.constraintlayout.core.parser.a_2.d(settings.batchSize)
                    val useProxy = settings.proxy != null
                    val uploadFrequency = androidx.constraintlayout.core.parser.a_2.a(settings.uploadFrequency)
                    val processingLevel = androidx.constraintlayout.core.parser.a_2.c(settings.batchProcessingLevel)
                    val update = ConfigurationUpdate(
                        config.crashReportsEnabled,
                        batchSize,
                        uploadFrequency,
                        useProxy,
                        processingLevel
                    )
                    (feature as RegisteredFeature).sendEvent(update)
                }
            }



            19 -> {
                // Diffs the adapter's items against the new list and dispatches batched updates.
                val adapter = target as JourneyItemAdapter
                // The whole diff runs on the calling thread before the adapter's list is touched.
                val newItems = payload as ArrayList<*>
                val diffCallback = PairedDelegate(adapter, newItems, 22)
                val oldSize = adapter.items.size
                val newSize = newItems.size
                val diagonals = ArrayList<androidx.recyclerview.widget.n_2>()
                val stack = ArrayList<androidx.recyclerview.widget.q_2>()
                val initialRange = androidx.recyclerview.widget.q_2()
                // A range keeps its old-list bounds in a and b and its new-list bounds in c and d,
                // as the loops below test x against b and y against d. The first range covers both
                // whole lists.
                initialRange.a = 0
                initialRange.b = oldSize
                initialRange.c = 0
                initialRange.d = newSize
                stack.add(initialRange)
                // The two search arrays hold one slot for every diagonal from -offset to offset.
                // With 3 old and 4 new items, max is (3+4+1)/2*2+1 = 9 and offset is 4.
                val max = (oldSize + newSize + 1) / 2 * 2 + 1
                val forward = IntArray(max)
                val offset = max / 2
                val backward = IntArray(max)
                // Ranges that yield no snake are kept here and reused for later splits instead of
                // new ones being allocated.
                val recycledRanges = ArrayList<androidx.recyclerview.widget.q_2>()
                // Each popped range is either split around its snake into a left and a right
                // range, both pushed back, or sent to the pool when no snake is found.
                while (!stack.isEmpty()) {
                    val range = stack.removeAt(stack.size - 1)
                    // Middle snake of the range, searched from both ends.
                    val snake: androidx.recyclerview.widget.r_2? = run findSnake@{
                        // The search runs only when both range.a() and range.b() are at least 1.
                        // Otherwise the snake is null.
                        if (range.b() >= 1 && range.a() >= 1) {
                            val oldRangeSize = range.b()
                            val maxDistance = (range.a() + oldRangeSize + 1) / 2
                            val rangeStart = range.a
                            forward[1 + offset] = rangeStart
                            backward[1 + offset] = range.b
                            for (distance in 0 until maxDistance) {
                                // A meeting is tested in the forward pass only when range.b() -
                                // range.a() is odd, and in the backward pass only when it is even.
                                // Each distance therefore checks for a meeting from one side only.
                                val checkForward = Math.abs(range.b() - range.a()) % 2 == 1
                                val delta = range.b() - range.a()
                                val minDiag = -distance
                                var diag = minDiag
                                while (diag <= distance) {
                                    val startX: Int
                                    var x: Int
                                    // Taking the x of diagonal diag-1 plus one steps one item
                                    // further in the old list. Otherwise the x of diag+1 is kept
                                    // and the step is taken in the new list. The lowest diagonal
                                    // always uses diag+1 and the highest always uses diag-1.
                                    if (diag != minDiag && (diag == distance || forward[diag + 1 + offset] <= forward[diag - 1 + offset])) {
                                        startX = forward[diag - 1 + offset]
                                        x = startX + 1
                                    } else {
                                        startX = forward[diag + 1 + offset]
                                        x = startX
                                    }
                                    val newStart = range.c
                                    var y = x - range.a + newStart - diag
                                    // When x did not advance, the step was taken in the new list,
                                    // so the snake's start is one row above y.
                                    val startY = if (distance != 0 && x == startX) y - 1 else y
                                    // Matching items are followed diagonally as far as they go,
                                    // and each match advances both indexes.
                                    while (x < range.b && y < range.d && diffCallback.itemsMatch(x, y)) {
                                        x++
                                        y++
                                    }
                                    forward[diag + offset] = x
                                    if (checkForward) {
                                        val backwardDiag = delta - diag
                                        // When the furthest backward reach on the mirrored
                                        // diagonal is at or before x, the two paths overlap. The
                                        // snake is returned with its start and end and with e
                                        // false.
                                        if (backwardDiag >= minDiag + 1 && backwardDiag <= distance - 1 && backward[backwardDiag + offset] <= x) {
                                            val found = androidx.recyclerview.widget.r_2()
                                            found.a = startX
                                            found.b = startY
                                            found.c = x
                                            found.d = y
                                            found.e = false
                                            return@findSnake found
                                        }
                                    }
                                    diag += 2
                                }
                                val checkBackward = (range.b() - range.a()) % 2 == 0
                                val backDelta = range.b() - range.a()
                                var revDiag = minDiag
                                while (revDiag <= distance) {
                                    val startX: Int
                                    var x: Int
                                    // This mirrors the forward step and moves toward range.a and
                                    // range.c instead.
                                    if (revDiag != minDiag && (revDiag == distance || backward[revDiag + 1 + offset] >= backward[revDiag - 1 + offset])) {
                                        startX = backward[revDiag - 1 + offset]
                                        x = startX - 1
                                    } else {
                                        startX = backward[revDiag + 1 + offset]
                                        x = startX
                                    }
                                    var y = range.d - (range.b - x - revDiag)
                                    val startY = if (distance != 0 && x == startX) y + 1 else y
                                    while (x > range.a && y > range.c && diffCallback.itemsMatch(x - 1, y - 1)) {
                                        x--
                                        y--
                                    }
                                    backward[revDiag + offset] = x
                                    if (checkBackward) {
                                        val forwardDiag = backDelta - revDiag
                                        // A meeting found from the backward side returns the snake
                                        // with its ends swapped into start-then-end order and with
                                        // e true.
                                        if (forwardDiag >= minDiag && forwardDiag <= distance && forward[forwardDiag + offset] >= x) {
                                            val found = androidx.recyclerview.widget.r_2()
                                            found.a = x
                                            found.b = y
                                            found.c = startX
                                            found.d = startY
                                            found.e = true
                                            return@findSnake found
                                        }
                                    }
                                    revDiag += 2
                                }
                            }
                        }
                        // The result is null when the range was skipped or no meeting was found
                        // within maxDistance.
                        null
                    }
                    if (snake != null) {
                        // Only snakes whose a() is positive add a diagonal, but every snake still
                        // splits the range.
                        if (snake.a() > 0) {
                            val endY = snake.d
                            val startY = snake.b
                            val yDiff = endY - startY
                            val endX = snake.c
                            val startX = snake.a
                            val xDiff = endX - startX
                            val diagonal: androidx.recyclerview.widget.n_2
                            // Unequal spans mean the snake includes one extra step. A forward
                            // snake from (2,3) to (5,7) has yDiff 4 and xDiff 3, so its diagonal
                            // starts at (2,4). A backward snake starts where it was recorded.
                            if (yDiff != xDiff) {
                                if (snake.e) {
                                    diagonal = androidx.recyclerview.widget.n_2(startX, startY, snake.a())
                                } else if (yDiff > xDiff) {
                                    diagonal = androidx.recyclerview.widget.n_2(startX, startY + 1, snake.a())
                                } else {
                                    diagonal = androidx.recyclerview.widget.n_2(startX + 1, startY, snake.a())
                                }
                            } else {
                                // Equal spans mean the snake is all matches, so its full span is
                                // the diagonal's length.
                                diagonal = androidx.recyclerview.widget.n_2(startX, startY, xDiff)
                            }
                            diagonals.add(diagonal)
                        }
                        val pooledRange: androidx.recyclerview.widget.q_2 = if (recycledRanges.isEmpty()) {
                            androidx.recyclerview.widget.q_2()
                        } else {
                            recycledRanges.removeAt(recycledRanges.size - 1)
                        }
                        // The left part runs from the range's start to the snake's start in both
                        // lists.
                        pooledRange.a = range.a
                        pooledRange.c = range.c
                        pooledRange.b = snake.a
                        pooledRange.d = snake.b
                        stack.add(pooledRange)
                        range.b = range.b
                        range.d = range.d
                        // The popped range is reused as the right part, from the snake's end to
                        // the range's own end.
                        range.a = snake.c
                        range.c = snake.d
                        stack.add(range)
                    } else {
                        recycledRanges.add(range)
                    }
                }
                // Diagonals come off the stack out of position order, so they are sorted before
                // the result is built.
                Collections.sort(diagonals, androidx.recyclerview.widget.s.a)
                val result = androidx.recyclerview.widget.o_2(diffCallback, diagonals, forward, backward)
                val items = adapter.items
                // The adapter's list is replaced only after the diff is computed and before any
                // update is dispatched.
                items.clear()
                items.addAll(newItems)
                val updateCallback = CompositeHolder(adapter, 17)
                // Updates are gathered in a batcher wrapping an adapter callback. Its b field tags
                // the pending batch, c holds its start position and d holds its count.
                val batcher = androidx.recyclerview.widget.c_2(updateCallback)
                val postponedUpdates = ArrayDeque<androidx.recyclerview.widget.p_2>()
                var diagonalIndex = diagonals.size - 1
                // The walk starts from the ends of both lists, using result.d and result.e as the
                // starting old and new positions, and moves backwards one diagonal at a time.
                var currentListSize = result.d
                var posInNew = result.e
                var posInOld = currentListSize
                while (diagonalIndex >= 0) {
                    val diagonal = diagonals[diagonalIndex]
                    val diagonalX = diagonal.a
                    val diagonalSize = diagonal.c
                    val endX = diagonalX + diagonalSize
                    val diagonalY = diagonal.b
                    val endY = diagonalY + diagonalSize
                    val oldStatuses = result.a
                    // Old items after the current diagonal are handled here. A status with a bit
                    // of 0xc set is paired with a postponed entry found by status shr 4. Any other
                    // status is a removal merged into the pending batch.
                    while (posInOld > endX) {
                        posInOld--
                        val status = oldStatuses[posInOld]
                        if ((status and 0xc) != 0) {
                            val postponed = androidx.recyclerview.widget.o_2.a(postponedUpdates, status shr 4, false)
                            if (postponed != null) {
                                // The move target is counted from the end of the current list,
                                // because everything after it is already settled.
                                val movedTo = currentListSize - postponed.b - 1
                                batcher.c(posInOld, movedTo)
                                // Bit 4 of the status also triggers batcher.b at the moved
                                // position.
                                if ((status and 4) != 0) {
                                    batcher.b(movedTo, 1)
                                }
                            } else {
                                postponedUpdates.add(
                                    androidx.recyclerview.widget.p_2(posInOld, currentListSize - posInOld - 1, true)
                                )
                            }
                        } else {
                            // Walking backwards, consecutive removals merge. A batch starting at 5
                            // absorbs a removal at 4 or 5 and becomes start 4 with count 2. Any
                            // other position flushes with batcher.a() and starts a new batch.
                            if (batcher.b == 2 && batcher.c >= posInOld && batcher.c <= posInOld + 1) {
                                batcher.d++
                                batcher.c = posInOld
                            } else {
                                batcher.a()
                                batcher.c = posInOld
                                batcher.d = 1
                                batcher.b = 2
                            }
                            // Each removal shrinks currentListSize by one, so later move targets
                            // stay correct.
                            currentListSize--
                        }
                    }
                    // New items after the diagonal that are not moves become insertions at
                    // posInOld. They merge with the pending batch when posInOld lies within its
                    // span.
                    while (posInNew > endY) {
                        posInNew--
                        val status = result.b[posInNew]
                        if ((status and 0xc) != 0) {
                            val postponed = androidx.recyclerview.widget.o_2.a(postponedUpdates, status shr 4, true)
                            if (postponed == null) {
                                // A move whose partner has not been seen yet is postponed,
                                // together with its distance from the list end.
                                postponedUpdates.add(
                                    androidx.recyclerview.widget.p_2(posInNew, currentListSize - posInOld, false)
                                )
                            } else {
                                batcher.c(currentListSize - postponed.b - 1, posInOld)
                                if ((status and 4) != 0) {
                                    batcher.b(posInOld, 1)
                                }
                            }
                        } else {
                            if (batcher.b == 1 && posInOld >= batcher.c && posInOld <= batcher.c + batcher.d) {
                                batcher.d = batcher.d + 1
                                batcher.c = Math.min(posInOld, batcher.c)
                            } else {
                                batcher.a()
                                batcher.c = posInOld
                                batcher.d = 1
                                batcher.b = 1
                            }
                            // Each insertion grows currentListSize by one.
                            currentListSize++
                        }
                    }
                    // Positions inside the diagonal are matched items. Those whose low four status
                    // bits equal 2 get batcher.b at that position.
                    posInOld = diagonal.a
                    var position = posInOld
                    for (step in 0 until diagonalSize) {
                        if ((oldStatuses[position] and 0xf) == 2) {
                            batcher.b(position, 1)
                        }
                        position++
                    }
                    diagonalIndex--
                    posInNew = diagonalY
                }
                // The final batcher.a() handles the last pending batch. It is the same call made
                // above before a new batch is started.
                batcher.a()
            }


            else -> {
                // Every kind without its own branch ends up here.
                val pendingWrite = target as PendingWrite
                val event = payload as BatchEvent
                val dataWriter = pendingWrite.eventWriter as DataWriter
                // Serialization may return null, in which case nothing is written.
                val compressed = BatchSerialization.serialize(
                    dataWriter.serializer as EventSerializer,
                    event,
                    dataWriter.internalLogger as SdkLogger
                )
                if (compressed != null) {
                    // Locking dataWriter keeps one event's size check and file write together
                    // relative to other code synchronizing on the same writer.
                    synchronized(dataWriter) {
                        val length = compressed.size
                        // Results larger than 524288 bytes are not written and are only reported
                        // through the logger with a SizeLimitMessage. A result of exactly 524288
                        // bytes is still written.
                        if (length > 524288L) {
                            ResourceUtils.s(
                                dataWriter.internalLogger as SdkLogger,
                                5,
                                listOf(
                                    LogTarget.USER,
                                    LogTarget.TELEMETRY
                                ),
                                SizeLimitMessage(length, 1, dataWriter),
                                null,
                                56
                            )
                        } else {
                            val file = (dataWriter.fileOrchestrator as FileRotation).getWritableFile(false)
                            // When no writable file is available, the event is dropped without
                            // logging.
                            if (file != null) {
                                (dataWriter.fileWriter as FileDataWriter).writeData(file, compressed, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
