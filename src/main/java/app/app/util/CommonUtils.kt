/*
 * Gathers unrelated helpers in one singleton object: recursive conversion between org.json values
 * and Kotlin maps and lists, lock-free demand counting on AtomicLong values, array range helpers,
 * color blending in linear sRGB space, coroutine start and future-await helpers, and Android view,
 * encryption-flag, serialization, crash-log and geocoding utilities. The four JSON converters call
 * one another, so nested objects and arrays are converted at every depth rather than only at the
 * top level. The only mutable state in the object is tryHiddenSuppressLayout, which suppressLayout
 * reads and clears after a failed call below API 29. The coroutine helpers share one rule: they
 * pick a restricted continuation wrapper when the completion's context is EmptyCoroutineContext
 * and a context-carrying one otherwise.
 */
package app.util

import activity.ViewTreeOwner
import analytics.LogEventFactory
import analytics.StorageHelper
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.o_2
import androidx.transition.N_2
import barcode.BarcodeException
import barcode.BarcodeType
import barcode.BarcodeWriter
import barcode.EncodeHint
import base.Checks
import callbacks.CancelFutureCallback
import collections.BuildableList
import collections.EmptyItems
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.response.journey.Guest
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ButtonLayoutBinding
import com.evsatix.driver.databinding.FragmentEarningsBinding
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import com.evsatix.driver.domain.model.Customer
import com.evsatix.driver.domain.model.DropOffLocation
import com.evsatix.driver.domain.model.PickupLocation
import com.evsatix.driver.domain.model.StopOne
import com.evsatix.driver.domain.model.StopTwo
import com.evsatix.driver.presentation.widget.SwipeButton
import common.AlertType
import common.JourneyStatus
import app.audio.LoadFailureLogger
import common.ShowAlertTask
import continuations.BaseContinuation
import continuations.InterceptableContinuation
import crypto.CryptHandler
import di.ContextFixEntryPoint
import enums.EnumEntryList
import events.UsageEvent
import futures.ListeningFuture
import intrinsics.RestrictedStartContinuation
import intrinsics.RestrictedWrapperContinuation
import intrinsics.StartContinuation
import intrinsics.WrapperContinuation
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.InternalLogger
import logging.LogTarget
import logs.LogEvent
import app.consent.VehicleTypeMapper
import model.BatchFactory
import model.NativeCrashLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdkcontext.NetworkDetails
import sdkcontext.SdkContext
import sdkcontext.UserDetails
import sdklog.SdkLogger
import serialization.Serializer
import tasks.ResumeOnDoneTask
import viewmodel.TripViewModel

object CommonUtils {

    // Whether the hidden suppressLayout call may still be tried below API 29.
    var tryHiddenSuppressLayout = true

    const val defaultValue = 0

    /**
     * Resolves the ContextFixEntryPoint from the application, and the cast throws
     * ClassCastException if the result is another type. It then reads the flag set, where more
     * than one binding fails checkState and an empty set yields true.
     */
    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        Checks.getEntryPoint(
            ContextFixEntryPoint::class.java,
            PermissionUtils.application(context.applicationContext)
        ) as ContextFixEntryPoint
        // No flag is bound, so the set is always empty.
        val flagSet: Set<Boolean> = Collections.emptySet()
        Checks.checkState(
            flagSet.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        if (flagSet.isEmpty()) {
            return true
        }
        return flagSet.iterator().next()
    }





    /**
     * Converts a JSONArray into an ArrayList of the same length and order, recursing so nested
     * objects become HashMaps and nested arrays become ArrayLists. Both a missing slot and
     * JSONObject.NULL become a Kotlin null, so the caller never sees the JSON null sentinel.
     */
    fun jsonArrayToList(arr: JSONArray?): ArrayList<Any?>? {
        if (arr == null) return null
        val result: ArrayList<Any?> = ArrayList(arr.length())
        var i = 0
        while (i < arr.length()) {
            val value = arr.opt(i)
            result.add(
                when {
                    value == null || value === JSONObject.NULL -> null

                    value is JSONObject -> jsonToMap(
                        value
                    )

                    value is JSONArray -> jsonArrayToList(
                        value
                    )

                    JSONObject.NULL == value -> null

                    else -> value
                }
            )
            i++
        }
        return result
    }


    /**
     * Inverse of jsonArrayToList: maps and iterables are converted recursively, and nulls become
     * JSONObject.NULL so the element still takes a slot in the array. A map element with a
     * non-String key makes mapToJson throw ClassCastException.
     */
    @Throws(JSONException::class)
    fun toJsonArray(list: Iterable<*>?): JSONArray? {
        if (list == null) return null
        val result = JSONArray()
        for (element in list) {
            result.put(
                when {
                    element is Map<*, *> -> mapToJson(
                        element
                    )

                    element is Iterable<*> -> toJsonArray(
                        element
                    )

                    element == null -> JSONObject.NULL
                    else -> element
                }
            )
        }
        return result
    }


    /**
     * Walks every key of the object and stores its value converted like jsonArrayToList does, so
     * the map holds only Kotlin values, nulls, HashMaps and ArrayLists. An empty object gives an
     * empty map, and only a null input gives null.
     */
    fun jsonToMap(json: JSONObject?): HashMap<String, Any?>? {
        if (json == null) return null
        val map = HashMap<String, Any?>()
        val iter = json.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            val value = json.opt(key)
            val withValue: Any? = when {
                value == null || value === JSONObject.NULL -> null
                value is JSONObject -> jsonToMap(value)
                value is JSONArray -> jsonArrayToList(value)
                JSONObject.NULL == value -> null
                else -> value
            }
            map[key] = withValue
        }
        return map
    }


    /**
     * Each key is cast to String, so a map with any other key type throws ClassCastException. A
     * null value is written as JSONObject.NULL because JSONObject.put with a null value removes
     * the key instead of keeping it. Editable values are stored as their current text.
     */
    @Throws(JSONException::class)
    fun mapToJson(map: Map<*, *>?): JSONObject? {
        if (map == null) return null
        val json = JSONObject()
        for ((k, v) in map) {
            json.put(
                k as String,
                when {
                    v is Map<*, *> -> mapToJson(v)
                    v is Iterable<*> -> toJsonArray(v)
                    v is Editable -> v.toString()
                    v == null -> JSONObject.NULL
                    else -> v
                }
            )
        }
        return json
    }

    /**
     * A null result means either a null input or text that failed to parse; a parse failure is
     * logged with the text and is not rethrown.
     */
    fun jsonStringToMap(json: String?): HashMap<String, Any?>? {
        if (json == null) return null
        return try {
            jsonToMap(JSONObject(json))
        } catch (e: JSONException) {
            SdkLogger.logException("Error converting $json from JSON", e)
            null
        }
    }


    /**
     * Passes every argument unchanged and in the same order to a_.generate, adding
     * EmptyItems.INSTANCE as the last argument; the two trailing parameters default to null.
     */
    fun buildRequest(
      a_:LogEventFactory,
      method: Int,
      url: String,
      priority: Throwable?,
      customData: LinkedHashMap<String, Any>,
      y: Set<String>,
      i: Long,
      entityViews: String?,
      configCustomerInfo: SdkContext,
      useCompression: Boolean,
      params: String?,
      encrypt: Boolean,
      shouldReencode: Boolean,
      gzipEncodeFunction: UserDetails? = null,
      encryptFunction: NetworkDetails? = null
    ): LogEvent {
        return a_.generate(
            method, url, priority, customData, y,
            i, entityViews, configCustomerInfo,
            useCompression, params, encrypt, shouldReencode,
            gzipEncodeFunction, encryptFunction, EmptyItems.INSTANCE
        )
    }


    /**
     * Precondition: the first string is as long as the second or one character longer, otherwise
     * require throws IllegalArgumentException. Example: "ace" and "bd" give "abcde", while "ab"
     * and "abcd" throw.
     */
    fun interleaveStrings(maleQualification: String, femaleQualification: String): String {
        val maleLen = maleQualification.length
        val femaleLen = femaleQualification.length
        val diff = maleLen - femaleLen
        require(!(diff < 0 || diff > 1)) { "Invalid input received" }

        val str = StringBuilder(maleLen + femaleLen) // Pre-allocate enough capacity

        for (i in maleQualification.indices) {
            str.append(maleQualification[i]) // Append male character
            if (femaleQualification.length > i) {
                str.append(femaleQualification[i]) // Append female character
            }
        }
        return str.toString()
    }

    @Throws(JSONException::class)
    fun optStringOrNull(key: String?, json: JSONObject): String? {
        // A missing key gives null rather than the JSONException that getString would throw.
        return if (json.has(key)) json.getString(key) else null
    }

    /**
     * Atomically subtracts the positive value {@code n} from {@code requested} unless
     * {@code requested} is Long.MAX_VALUE.
     * @param requested the atomic to accumulate
     * @param n the delta to subtract, positive but not validated
     */
    fun decrementRequested(requested: AtomicLong , n: Long) {
        // Compare-and-set loop: if another thread changes the value between get and compareAndSet,
        // the loop rereads it and recomputes. Long.MAX_VALUE marks unbounded demand and is never
        // decremented. Example: r = 3 and n = 5 gives u = -2, which is reported and stored as 0.
        var r: Long
        var u: Long
        do {
            r = requested.get()
            if (r == Long.MAX_VALUE) {
                return
            }
            u = r - n
            if (u < 0) {
                ResourceUtils.w(
                    IllegalStateException(
                        "More produced than requested: $u"
                    )
                )
                u = 0
            }
        } while (!requested.compareAndSet(r, u))
    }

    /**
     * Adds Long.MAX_VALUE to the requested amount, capping at Long.MAX_VALUE on overflow.
     * @param requested the atomic to accumulate
     */
    fun requestUnbounded(requested: AtomicLong) {
        // Any non-negative count ends at Long.MAX_VALUE. Example: r = 0 gives u = MAX_VALUE
        // directly, while r = 5 overflows to a negative u, so MAX_VALUE is stored instead. A
        // failed compareAndSet restarts the loop with the fresh value.
        while (true) {
            val r = requested.get()
            if (r == Long.MAX_VALUE) {
                return
            }
            val u = r + Long.MAX_VALUE
            if (u < 0) {
                if (requested.compareAndSet(r, Long.MAX_VALUE)) {
                    return
                }
            } else {
                if (requested.compareAndSet(r, u)) {
                    return
                }
            }
        }
    }

    // Sets the elements of the given range of the array to null.
    fun fillNull(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
        // toIndex is exclusive and no bounds are checked here, so an index past the array throws
        // ArrayIndexOutOfBoundsException.
        var i = fromIndex
        while (i < toIndex) {
            array[i] = null
            i++
        }
    }

    // Returns true if the subrange of this array matches the specified collection in the same order.
    fun rangeEquals(
        array: Array<Any?>,
        startIndex: Int,
        end: Int,
        other: List<*>
    ): Boolean {
        // end is a count of elements, not an absolute index, and must equal other.size. Example:
        // startIndex 2 and end 3 compare array[2], array[3] and array[4] with other[0..2] using
        // equals.
        val n = other.size
        if (end == n) {
            var index = 0
            while (index < end) {
                if (array[startIndex + index] != other[index]) {
                    return false
                }
                index++
            }
            return true
        }
        return false
    }


    // Returns a string representation of subrange of array elements enclosed into square brackets,
    // separated by comma and space, with only first 'end' elements.
    fun collectionToString(
        array: Array<Any?>,
        startIndex: Int,
        end: Int,
        other: BuildableList
    ): String {
        // Capacity is a guess of three characters per element plus the brackets. An element that
        // is the same object as other prints as "(this Collection)", so a list that contains
        // itself does not recurse forever.
        val sb = StringBuilder(end * 3 + 2)
        sb.append("[")
        for (index in 0 until end) {
            if (index > 0) sb.append(", ")
            val e = array[startIndex + index]
            if (e === other) sb.append("(this Collection)") else sb.append(e)
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Bounds are checked before order. Example: (-1, 2, 5) throws IndexOutOfBoundsException, while
     * (4, 3, 5) passes the bounds check and throws IllegalArgumentException.
     */
    fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException(
                "fromIndex: $startIndex, toIndex: $endIndex, size: $size"
            )
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
        }
    }

    /**
     * True when current equals expected, or when current is exactly one parenthesised group whose
     * trimmed inside equals expected. Example: "( abc )" matches "abc", but "(a)(b)" fails because
     * depth returns to zero at index 2, before the end. "((x))" is compared as "(x)", since only
     * one layer is removed.
     */
    fun matchesWrappedValue(current: String, expected: String?): Boolean {
        if (current == expected) return true
        if (current.isEmpty()) return false
        var depth = 0
        var index = 0
        for (ch in current) {
            if (index == 0 && ch != '(') return false
            if (ch == '(') {
                depth++
            } else if (ch == ')') {
                depth--
                if (depth == 0 && index != current.length - 1) {
                    // It reached closing of the first '(' and the string isn't over. Not a wrapped
                    // value.
                    return false
                }
            }
            index++
        }

        // After counting all, if depth != 0 that means we have an unequal number of opening and
        // closing brackets.
        return if (depth != 0) false else {
            val expectedFromWrapper = current.substring(1, current.length - 1).trim()
            expectedFromWrapper == expected
        }
    }

    fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> {
        return EnumEntryList(entries)
    }



    /**
     * NaN is rejected up front. Other values use Math.round, which rounds half up (2.5 gives 3,
     * -2.5 gives -2) and clamps infinities to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    // Converts an sRGB channel value in [0, 1] to linear space.
    fun srgbToLinear(value: Float): Float =
        if (value <= 0.04045f) value / 12.92f
        else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

    // Converts a linear channel value in [0, 1] back to sRGB space.
    fun linearToSrgb(value: Float): Float =
        if (value <= 0.0031308f) value * 12.92f
        else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

    // Interpolates between two ARGB colors, blending the color channels in linear space.
    fun blendArgb(fraction: Float, startValue: Int, endValue: Int): Int {
        // Alpha is interpolated directly, while red, green and blue are decoded to linear values,
        // mixed and re-encoded. Example: fraction 0.5 between opaque black and opaque white gives
        // a linear 0.5, which encodes to about 0.735, times 255 is 187.5, and rounds to 188,
        // giving 0xFFBCBCBC rather than the plain midpoint 0xFF808080. Fractions at or beyond 0 or
        // 1 return an endpoint unchanged.
        if (startValue == endValue) {
            return startValue
        }
        if (fraction <= 0.0f) {
            return startValue
        }
        if (fraction >= 1.0f) {
            return endValue
        }
        val startA = (startValue shr 24 and 0xff) / 255.0f
        val startR = srgbToLinear((startValue shr 16 and 0xff) / 255.0f)
        val startG = srgbToLinear((startValue shr 8 and 0xff) / 255.0f)
        val startB = srgbToLinear((startValue and 0xff) / 255.0f)
        val endR = srgbToLinear((endValue shr 16 and 0xff) / 255.0f)
        val endG = srgbToLinear((endValue shr 8 and 0xff) / 255.0f)
        val endB = srgbToLinear((endValue and 0xff) / 255.0f)
        val endA = (endValue shr 24 and 0xff) / 255.0f
        val alpha = startA + fraction * (endA - startA)
        val red = startR + fraction * (endR - startR)
        val green = startG + fraction * (endG - startG)
        val blue = startB + fraction * (endB - startB)
        val redValue = linearToSrgb(red) * 255.0f
        val greenValue = linearToSrgb(green) * 255.0f
        val blueValue = linearToSrgb(blue) * 255.0f
        val alphaBits = Math.round(alpha * 255.0f) shl 24
        val colorBits = Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8)
        return Math.round(blueValue) or colorBits
    }

    /**
     * Wraps completion before running the body so the body gets a continuation tied to
     * completion's context, then calls the lambda as a two-argument function with the receiver and
     * the wrapper. Whatever that call returns is passed back to the caller unchanged.
     */
    fun startUninterceptedOrReturn(
        coroutine: suspend Any?.() -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Any? {
        val context = completion.context
        val safeCompletion: BaseContinuation = if (context === EmptyCoroutineContext) {
            RestrictedWrapperContinuation(completion)
        } else {
            WrapperContinuation(completion, context)
        }
        @Suppress("UNCHECKED_CAST")
        return (coroutine as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, safeCompletion)
    }







    /**
     * Stores value under a fixed tag key on the view, so a later read has to use the same key.
     */
    fun setViewTag(view: View, value: ViewTreeOwner?) {
        view.setTag(2131297407, value)
    }

    /**
     * From API 29 the call is made directly. Below that, a NoSuchMethodError clears the shared
     * flag, so later calls skip the attempt instead of throwing each time.
     */
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            N_2.b(group, suppress)
        } else if (tryHiddenSuppressLayout) {
            // Below API 29 the call may be missing; stop trying once it fails.
            try {
                N_2.b(group, suppress)
            } catch (e: NoSuchMethodError) {
                tryHiddenSuppressLayout = false
            }
        }
    }




    /**
     * currentFlag and (failedFlag xor currentFlag) clears exactly the failed bits. Example:
     * current 0b11 and failed 0b01 give 0b11 and 0b10, which is 0b10. The new value is written to
     * storage before the handler's in-memory copy is updated, so both end up holding the same
     * value.
     */
    fun updateEncryptionFlagOnFailure(
        context: Context,
        config: CleverTapInstanceConfig,
        failedFlag: Int,
        cryptHandler: CryptHandler
    ) {
        val currentFlag = cryptHandler.encryptionFlagStatus
        val updatedFlag = currentFlag and (failedFlag xor currentFlag)
        config.b()
        SdkLogger.verbose(
            config.a,
            "Updating encryption flag status after error in $failedFlag to $updatedFlag"
        )
        StorageHelper.putInt(
            context,
            updatedFlag,
            StorageHelper.storageKeyWithSuffix(config, "encryptionFlagStatus")
        )
        cryptHandler.encryptionFlagStatus = updatedFlag
    }

    /**
     * Keeps the order of the input, and each bundle holds only the event type and timestamp; an
     * empty list gives an empty list.
     */
    fun toEventBundles(events: ArrayList<UsageEvent>): ArrayList<Bundle> {
        val bundles = ArrayList<Bundle>()
        for (event in events) {
            val bundle = Bundle()
            bundle.putInt("event_type", event.type)
            bundle.putLong("event_timestamp", event.timestamp)
            bundles.add(bundle)
        }
        return bundles
    }

    /**
     * Fast path: a future that is already done is read without suspending, and an
     * ExecutionException is unwrapped so the caller sees the original failure. Otherwise the
     * coroutine suspends until the listener resumes it. If the coroutine is cancelled,
     * CancelFutureCallback is given the future.
     */
    suspend fun <T> awaitFuture(future: ListeningFuture<T>): T {
        try {
            if (future.isDone) {
                return j_2.getUninterruptibly(future)
            }
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        return suspendCancellableCoroutine { cont ->
            future.addListener(ResumeOnDoneTask(future, cont, 5), o_2.INSTANCE)
            cont.invokeOnCancellation(CancelFutureCallback(future, 5))
        }
    }

    // This is used to create a new coroutine instance of `completion` from the suspend function represented
    // by `this` function
    fun createUnintercepted(
        coroutine: suspend Any?.() -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Continuation<*> {
        // A body that is already a BaseContinuation builds its own continuation through create.
        // Any other body is wrapped with a start continuation that uses the same empty-context
        // test as startUninterceptedOrReturn.
        return if (coroutine is BaseContinuation) {
            coroutine.create(receiver, completion)
        } else {
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                RestrictedStartContinuation(coroutine, receiver, completion)
            } else {
                StartContinuation(completion, context, coroutine, receiver)
            }
        }
    }

    // This is used to intercept the continuation with ContinuationInterceptor (preserving its context!)
    // It transforms the `completion` continuation instance into intercepted one
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
        (continuation as? InterceptableContinuation)?.intercepted() ?: continuation


    /**
     * A null result means either that the serializer returned null or that it threw; any Throwable
     * is caught and logged to both the user and telemetry targets.
     */
    fun serializeToBytes(
        serializer: Serializer,
        model: Any?,
        internalLogger: InternalLogger
    ): ByteArray? {
        // Serialize to byteArray
        return try {
            serializer.serialize(model)?.toByteArray(Charsets.UTF_8)
        } catch (@Suppress("TooGenericExceptionCaught") t: Throwable) {
            ResourceUtils.s(
                internalLogger,
                5,
                listOf(LogTarget.USER, LogTarget.TELEMETRY),
                { "Error serializing the object : $model" },
                t,
                48
            )
            null
        }
    }

    /**
     * signal, timestamp, signal_name, message and stacktrace are required: a missing member makes
     * JsonObject.get return null and the accessor throws. time_since_app_start_ms may be absent or
     * JSON null, and both cases become null.
     */
    fun parseNativeCrashLog(json: String): NativeCrashLog {
        val jsonObject = JsonParser.parseString(json).asJsonObject
        val signal = jsonObject.get("signal").asInt
        val timestamp = jsonObject.get("timestamp").asLong
        val sinceAppStart = jsonObject.get("time_since_app_start_ms")
        val timeSinceAppStartMs =
            if (sinceAppStart != null && sinceAppStart !is JsonNull) sinceAppStart.asLong else null
        val signalName = jsonObject.get("signal_name").asString
        val message = jsonObject.get("message").asString
        val stacktrace = jsonObject.get("stacktrace").asString
        return NativeCrashLog(signal, timestamp, timeSinceAppStartMs, signalName, message, stacktrace)
    }

    /**
     * Runs on the IO dispatcher because Geocoder.getFromLocation blocks, and asks for at most one
     * result. No result gives an empty string; otherwise the non-null sub-locality, street and
     * locality are joined with ", ", so a missing street gives "sub-locality, locality".
     */
    suspend fun reverseGeocode(
        geocoder: Geocoder, latitude: Double, longitude: Double
    ): String = withContext(Dispatchers.IO) {
        val results = geocoder.getFromLocation(latitude, longitude, 1)
        if (results.isNullOrEmpty()) return@withContext ""

        val address = results[0]
        listOfNotNull(
            address.subLocality, address.thoroughfare, address.locality
        ).joinToString(", ")
    }






}
