/*
 * Runs one of many unrelated deferred jobs, chosen by an integer code and applied to an untyped
 * target that each branch casts to the class it needs. Codes 5 to 21 have their own branches.
 * Every other code, including 0 to 4, falls to the else branch, which builds emoji font metadata
 * for an EmojiFontLoader. A target of the wrong class fails with ClassCastException only when run
 * executes, not at construction. The listener lists and the emoji loader's callback are read
 * inside synchronized blocks.
 */
package app.pin

import android.content.Intent
import android.widget.EditText
import android.widget.PopupWindow
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import androidx.work.ListenableFutureKt
import com.airbnb.lottie.B_2
import com.airbnb.lottie.v_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import app.util.ResourceUtils
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.JsonObject
import com.journeyapps.barcodescanner.BarcodeView
import com.evsatix.driver.databinding.FragmentStartBinding
import com.evsatix.driver.databinding.SwipeButtonLayoutBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import common.LoadCallback
import coordination.TaskCoordinator
import crash.CrashDataLoader
import crash.CrashHandlerMessages
import crash.CrashLog
import emoji.EmojiFontLoader
import emojimeta.EmojiMetadata
import executors.SerialExecutor
import holders.BarcodeViewHolder
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Job
import listeners.ListenerRegistry
import logging.LogTarget
import model.NetworkInfo
import model.UserInfo
import pending.PendingTaskTrigger
import popup.PopupMenuHelper
import reporting.DeferredRunnableExecutor
import reporting.FullyDrawnTracker
import scanner.ScannerUtils
import session.SessionTracker
import streams.StreamUtils
import taxilogin.HomeRedirectFragment
import tasks.DeferredAction
import tooltip.TooltipPopup
import viewmodel.StartViewModel

/**
 * Holds only the target and the code, so one instance can be posted or run more than once and
 * takes the same branch each time.
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    /**
     * Walks the active listener list and then the pending one, each under its own lock. The
     * pending list is cleared only after that walk finds no entry, so an empty or all-null pending
     * list ends up empty.
     */
    private fun dispatchToListeners() {
        val registry = target as ListenerRegistry
        synchronized(registry.listeners) {
            for (listener in registry.listeners) {
                // Any non-null entry fails the listener cast.
                if (listener != null) {
                    throw ClassCastException()
                }
            }
        }
        synchronized(registry.pendingListeners) {
            for (listener in registry.pendingListeners) {
                if (listener != null) {
                    throw ClassCastException()
                }
            }
            registry.pendingListeners.clear()
        }
    }

    override fun run() {
        when (type) {





            // Crash data is reloaded only when the directory check succeeds. Files are matched by
            // exact name, so a file with a null or other name is skipped. A null read sets the
            // matching field to null without calling the deserializer.
            5 -> {
                val loader = target as CrashDataLoader
                val directory = loader.crashDirectory
                val logger = loader.logger
                if (LoadCallback.existsSafe(directory, logger)) {
                    try {
                        loader.lastViewEvent = loader.lastViewEventProvider.invoke() as JsonObject?
                        val files = LoadCallback.listFilesSafe(directory, logger)
                        if (files != null) {
                            for (file in files) {
                                val name = file.name ?: continue
                                val fileReader = loader.fileReader
                                when (name) {
                                    "crash_log" -> {
                                        val content = LoadCallback.readTextSafe(file, logger)
                                        loader.crashLog = if (content != null) {
                                            loader.crashLogDeserializer.deserialize(content) as CrashLog?
                                        } else {
                                            null
                                        }
                                    }

                                    "user_information" -> {
                                        // Unlike crash_log, which goes through
                                        // LoadCallback.readTextSafe with the logger, the user and
                                        // network files are read through the loader's own
                                        // fileReader.
                                        val content = loader.readFileContent(file, fileReader)
                                        loader.userInfo = if (content != null) {
                                            loader.userInfoDeserializer.deserialize(content) as UserInfo?
                                        } else {
                                            null
                                        }
                                    }

                                    "network_information" -> {
                                        val content = loader.readFileContent(file, fileReader)
                                        loader.networkInfo = if (content != null) {
                                            loader.networkInfoDeserializer.deserialize(content) as NetworkInfo?
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        // A SecurityException is passed to ResourceUtils.s with the logger and
                        // both log targets instead of being rethrown. Any other exception
                        // propagates once the finally block has run.
                        ResourceUtils.s(
                            loader.logger,
                            5,
                            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                            CrashHandlerMessages.securityErrorMessage,
                            e,
                            48
                        )
                    } finally {
                        // Runs whether parsing succeeded, failed or threw, so clearCrashData
                        // follows every load attempt that passed the directory check.
                        loader.clearCrashData()
                    }
                }
            }

            6 -> {
                dispatchToListeners()
            }

            7 -> {
                Carousel.a(target as Carousel)
            }

            8 -> {
                ListenableFutureKt.e(target as Job)
            }

            9 -> {
                // The stored runnable runs on the calling thread, and the field is cleared only
                // after it returns. A null field makes this branch do nothing, and a second run
                // also does nothing until a new runnable is stored.
                val executor = target as DeferredRunnableExecutor
                val runnable = executor.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    executor.pendingRunnable = null
                }
            }

            10 -> {
                FullyDrawnTracker.notifyReporters(target as FullyDrawnTracker)
            }

            11 -> {
                StreamUtils.closeQuietly(target as ByteArrayInputStream)
            }

            12 -> {
                // Only a non-null layer is updated, and its progress is applied while the
                // semaphore taken from the same target is held.
                val drawable = target as v_2
                val semaphore = drawable.S
                val layer = drawable.u
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.applyProgress(drawable.b.a())
                    } catch (e: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }

            13 -> {
                (target as B_2).c()
            }

            14 -> {
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }

            15 -> {
                DateSelector.c(target as EditText)
            }

            16 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }

            17 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }

            18 -> {
                ScannerUtils.resume((target as BarcodeViewHolder).barcodeView as BarcodeView)
            }

            19 -> {
                // The pending flag is cleared before execute runs, so anything execute reads from
                // isPending sees false.
                val task = (target as PendingTaskTrigger).task
                task.isPending = false
                task.execute()
            }

            20 -> {
                val coordinator = target as TaskCoordinator
                // This branch does no work inline. It queues a DeferredAction with code 26 on the
                // coordinator's executor, and the executor must be a SerialExecutor or the cast
                // throws.
                val action = DeferredAction(coordinator, 26)
                (coordinator.executor as SerialExecutor).submit(action)
            }

            21 -> {
                (target as SessionTracker).refresh()
            }

            else -> {
                // The callback is checked under the lock first. A null callback returns at once,
                // with no fetch and no release.
                val loader = target as EmojiFontLoader
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    // Only result code 0 continues. Any other code, for example 1, throws below
                    // and is caught, which leads to onFailed and releaseResources.
                    val info = loader.fetchFontInfo()
                    val resultCode = info.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Two nested trace sections are opened, and each finally block closes one, so
                    // both sections end even if the typeface, buffer or metadata step throws.
                    val metadata = try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val typeface = FontsContractCompat.buildTypeface(context, null, arrayOf(info))
                        val buffer = TypefaceCompatUtil.mmap(loader.context, null, info.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, ResourceUtils.x(buffer))
                        } finally {
                            TraceCompat.endSection()
                        }
                    } finally {
                        TraceCompat.endSection()
                    }
                    // The callback is read again under the lock, and the safe call skips it if it
                    // has become null since the first check. Resources are released either way.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadata)
                    }
                    loader.releaseResources()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.releaseResources()
                }
            }
        }
    }
}
