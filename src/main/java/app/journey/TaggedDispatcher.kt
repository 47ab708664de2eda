/*
 * Couples a target object with an integer tag and implements many callback interfaces, casting
 * target to whatever each callback needs and forwarding to it. Most callbacks are one-line
 * delegations, with tag choosing between two targets where a callback has more than one.
 * sendRequest posts a gzipped JSON body over HttpURLConnection and turns the outcome into a
 * BackendResponse carrying a status, an optional redirect URL and a wait time. execute runs one of
 * four jobs, chosen by tag, against an SQL event store or a scheduler, with each SQL job wrapped
 * in a single transaction. Because target is cast on each call, an instance built for one callback
 * throws ClassCastException if used for another.
 */
package app.journey

import app.util.PermissionUtils
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.viewModelScope
import cct.BackendRequest
import cct.BackendResponse
import cct.CctBackend
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.Firebase
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity
import extensions.FragmentExtensions
import guard.GuardedSection
import health.ClientMetrics
import health.DropReason
import holder.ListenerHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt
import listener.CompletionListener
import metrics.ClientMetricsBuilder
import model.ServerResponse
import okhttp3.EventListener
import okhttp3.internal.connection.RealCall
import permission.OverlayPermissionFragment
import persistence.SqlEventStore
import push.PushTypeState
import result.ActivityResultHandler
import retry.RequestSender
import runtime.TransportTarget
import scheduling.ContextRescheduler
import scheduling.MetricsUploader
import update.UpdateFragment
import util.MessageType
import viewmodel.UpdateViewModel
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback object; [tag] selects which behaviour applies to [target].
 */
class TaggedDispatcher(
    val target: Any?,
    val tag: Int
) : GuardedSection,
    TabLayoutMediator.TabConfigurationStrategy,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    RequestSender,
    ActivityResultHandler,
    EventListener.Factory,
    CanvasCompat.CanvasOperation,
    SuccessContinuation<Any?, Any?>,
    InputConnectionCompat.OnCommitContentListener,
    Deferred.DeferredHandler<Any?>,
    AccessibilityViewCommand {


    /**
     * target holds the fetch response fixed when this object was built, and the continuation's
     * input supplies the container.
     */
    override fun then(value: Any?): Task<Any?> {
        return ConfigFetchHandler.b(
            target as ConfigFetchHandler.FetchResponse,
            value as ConfigContainer
        )
    }

    /**
     * Combines the Task stored in target with the task that just completed.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.e(target as Task<*>, task)
    }

    @Throws(IOException::class)
    override fun sendRequest(value: Any?): BackendResponse {
        // value must be a BackendRequest and target a CctBackend; the backend supplies the read
        // timeout and the body encoder.
        val request = value as BackendRequest
        val backend = target as CctBackend
        val url = request.url
        val requestTag = "TRuntime." + "CctTransportBackend"
        // Logging at level 4 (INFO) happens only when that level is enabled for the tag.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Automatic redirects are off, so 301, 302 and 307 reach the status check below and their
        // Location is returned to the caller instead of being followed.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only the upload is guarded here: connection failures become status 500, encoding and
        // other I/O failures become 400, each with no URL and zero wait. ConnectException and
        // UnknownHostException are subclasses of IOException, so their clauses must stay ahead of
        // the IOException clause to be reached.
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer so the body is complete.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            PermissionUtils.j(e, "CctTransportBackend",
                "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            PermissionUtils.j(e, "CctTransportBackend",
                "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            PermissionUtils.j(e, "CctTransportBackend",
                "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            PermissionUtils.j(e, "CctTransportBackend",
                "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        }
        // Exceptions thrown from this point on are not caught and propagate to the caller, as the
        // @Throws annotation declares.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        PermissionUtils.h("CctTransportBackend", "Content-Type: %s",
            connection.getHeaderField("Content-Type"))
        PermissionUtils.h("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"))
        // Any status that is not a handled redirect and not 200 returns at once with no body read;
        // for example 503 gives BackendResponse(503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return BackendResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // A successful reply's nextRequestWaitMillis becomes the wait value of the
                    // returned response.
                    val nextRequestWaitMillis =
                        ServerResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return BackendResponse(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        // Reached only for 301, 302 or 307, whose Location header becomes the redirect URL.
        val headerField = connection.getHeaderField("Location")
        return BackendResponse(responseCode, URL(headerField), 0L)
    }

    /**
     * The call is ignored, so the same listener is returned for every call.
     */
    override fun b(call: RealCall): EventListener {
        return target as EventListener
    }

    /**
     * Tag 12 draws through MaskableFrameLayout; any other tag draws through NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (tag) {
            12 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun execute(): Any? {
        val target = this.target
        when (tag) {
            // Tag 23 reads every dropped-event row into a fresh builder, with an empty source list
            // and an empty app namespace, inside one transaction. The transaction is marked
            // successful only if the cursor pass returns without throwing; the finally block
            // always ends it, so a failure rolls it back.
            23 -> {
                val store = target as SqlEventStore
                val builder = ClientMetricsBuilder()
                builder.window = null
                builder.logSourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDb()
                database.beginTransaction()
                return try {
                    val metrics = SqlEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        androidx.transition.i_2(store, map, 10, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            24 -> {
                val store = target as SqlEventStore
                // The cutoff is the current time minus the cleanup age; for example, at time
                // 1,000,000 with an age of 600,000, events stamped before 400,000 are counted and
                // then deleted.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val database = store.getDb()
                database.beginTransaction()
                return try {
                    val selectionArgs = arrayOf(cutoff.toString())
                    // Counts are grouped per transport before deleting, so each transport's
                    // expired events are recorded as dropped with MESSAGE_TOO_OLD.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete reuses the same selection arguments inside the same transaction,
                    // so it removes exactly the rows just counted, and the returned value is that
                    // row count.
                    val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            25 -> {
                // Tag 25 clears all drop counters and stamps the upload time in one transaction,
                // so either both changes are kept or neither is.
                val store = (target as MetricsUploader).eventStore as SqlEventStore
                val database = store.getDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Any other tag treats target as a rescheduler and passes each TransportTarget
                // yielded by the store's transactional query to the work scheduler with the fixed
                // arguments 1 and false.
                val rescheduler = target as ContextRescheduler
                for (transportTarget in (rescheduler.eventStore as SqlEventStore)
                    .inTransaction(com.google.firebase.remoteconfig.b_2()) as Iterable<TransportTarget>) {
                    rescheduler.workScheduler.schedule(transportTarget, 1, false)
                }
                return null
            }
        }
    }

    override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        // target must be a View; the helper's Boolean result is returned unchanged.
        return InputConnectionCompat.a(
            target as View,
            compat,
            flags,
            bundle
        )
    }



    /**
     * Tag 14 routes the provider to the app-check token provider; any other tag routes it to the
     * auth token provider.
     */
    override fun handle(provider: Provider<Any?>) {
        when (tag) {
            14 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider)
            else -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider)
        }
    }
}
