/*
 * Holds four untyped fields whose meaning changes from method to method: each method casts them to
 * the types it needs, so they must hold matching values before the call, or a ClassCastException
 * follows. One group of methods caches user GUIDs as a JSON object stored under "cachedGUIDsKey",
 * keyed by identity type plus resolved identifier. Another keeps rate-limit settings in a string
 * map guarded by this object's monitor, and saves changes through a task. Other methods swap the
 * default uncaught-exception handler, submit or cancel an upload task, publish an identity state
 * under a read-write lock, or build an emoji lookup trie from a metadata table.
 */
package app.settings

import app.util.PermissionUtils
import app.util.ResourceUtils
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import androidx.core.util.Preconditions
import app.callbacks.CallbackAdapter
import app.clientconfig.CommsClientConfig
import app.collections.ArrayUtils
import app.collections.CollectionUtils
import app.comms.ChatSessionState
import app.comms.CommsUtils
import app.crash.CrashReporter
import app.emoji.EmojiMetadata
import app.emoji.MetadataTrie
import app.emojidata.MetadataTable
import app.feature.Feature
import app.files.ActionHolder
import app.functions.StateListener
import app.guid.GuidResolver
import app.identity.Identity
import app.productconfig.DefaultSettings
import app.productconfig.SettingsTask
import app.tasks.TaskManagerProvider
import app.telemetry.InternalLogger
import app.telemetry.LogTarget
import app.upload.RetryableTask
import app.upload.UploadScheduler
import app.util.CommonUtils
import app.util.text.LogMessage
import app.util.text.SdkLogger
import app.values.LazyValue
import com.clevertap.android.sdk.CleverTapInstanceConfig
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Serves the Feature lifecycle through onInitialize, onStop and getName, and UploadScheduler
 * through submitUpload and cancelUpload; which other methods work depends on what the constructors
 * or setters put in the fields.
 */
class SettingsAndGuidCache : Feature, UploadScheduler {

    /**
     * Used as a Context by the GUID-cache methods, an AtomicBoolean started flag by onInitialize
     * and onStop, an InternalLogger by submitUpload, an Identity by setState, and the codepoint
     * CharArray by the metadata constructor.
     */
    var context: Any? = null

    /**
     * Cast to CleverTapInstanceConfig for logging and storage keys, and elsewhere to
     * MetadataTable, CrashReporter, ScheduledThreadPoolExecutor or ReentrantReadWriteLock.
     */
    var config: Any? = null

    /**
     * Used as the settings map, a ChatSessionState, a MetadataTrie, the saved uncaught-exception
     * handler, the RetryableTask, or the monitor that guards the listener set in setState.
     */
    var settingsMap: Any? = null

    /**
     * Used as a GuidResolver, a LazyValue, a Typeface, the String feature name, or the
     * LinkedHashSet of state listeners.
     */
    var helper: Any? = null

    constructor(typeface: Typeface, table: MetadataTable) {
        this.config = table
        this.helper = typeface
        this.settingsMap = MetadataTrie(1024)
        val cursor = table.fieldOffset(6)
        // fieldOffset gives 0 when field 6 is absent, which means 0 entries. Otherwise the int at
        // the field's position is an offset relative to that position, and the int it points to is
        // the entry count.
        var numEmojis = if (cursor != 0) {
            val intPos = cursor + table.position
            val sequenceLengthPos = intPos + (table.buffer as ByteBuffer).getInt(intPos)
            (table.buffer as ByteBuffer).getInt(sequenceLengthPos)
        } else {
            0
        }
        // Two chars are reserved per entry so a codepoint needing a surrogate pair still fits; for
        // example, 10 entries give 20 chars. A codepoint that needs one char leaves its second
        // slot as 0.
        this.context = CharArray(numEmojis * 2)
        val cursor2 = table.fieldOffset(6)
        // Repeats the read above, so sequenceSetSize equals numEmojis and the loop never writes
        // past the array.
        val sequenceSetSize = if (cursor2 != 0) {
            val intPos = cursor2 + table.position
            val sequenceLengthPos = intPos + (table.buffer as ByteBuffer).getInt(intPos)
            (table.buffer as ByteBuffer).getInt(sequenceLengthPos)
        } else {
            0
        }
        // fills the codepoint array and the lookup trie from the metadata entries
        for (i in 0 until sequenceSetSize) {
            val emoji = EmojiMetadata(this, i)
            val tableVar = emoji.metadataItem()
            // Field 4 of each item holds its codepoint; when the field is absent the codepoint is
            // 0.
            val position = tableVar.fieldOffset(4)
            val codePoint = if (position != 0) {
                (tableVar.buffer as ByteBuffer).getInt(position + tableVar.position)
            } else {
                0
            }
            // Writes one or two chars starting at index i * 2, so entry i always owns slots 2i and
            // 2i + 1.
            Character.toChars(codePoint, this.context as CharArray, i * 2)
            Preconditions.checkNotNull(emoji, "emoji metadata cannot be null")
            // checkArgument throws IllegalArgumentException when an entry has no codepoints, so
            // the trie never gets an empty range; put is given the inclusive last index,
            // codepointsLength() - 1.
            Preconditions.checkArgument(emoji.codepointsLength() > 0, "invalid metadata codepoint length")
            (settingsMap as MetadataTrie).put(emoji, 0, emoji.codepointsLength() - 1)
        }
    }

    override fun onInitialize(appContext: Context) {
        // The current default handler is saved before the new one is installed, so onStop can
        // restore it; CrashHandler also keeps the same previous handler as its defaultHandler.
        settingsMap = Thread.getDefaultUncaughtExceptionHandler()
        CrashHandler(config as CrashReporter, appContext).apply {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
        (this.context as AtomicBoolean).set(true)
    }

    fun cacheGuid(guid: String?, variant: String?, key: String?) {
        // Does nothing when the device id is flagged as an error or any argument is null.
        if (!isErrorDeviceId() && guid != null && variant != null && key != null) {
            var resolvedGuid: String?
            val resolver = helper as GuidResolver
            resolvedGuid = resolver.resolve(key, variant)
            val config = config as CleverTapInstanceConfig
            // When the resolver gives no value, the encryption flag is rolled back and the raw key
            // is used. For example, variant "Email" with key "a@b" then stores under "Email_a@b".
            if (resolvedGuid == null) {
                CommonUtils.rollbackEncryptionFlag(
                    context as Context?, config, 1, resolver
                )
                resolvedGuid = key
            }
            val guidsCache = "${variant}_$resolvedGuid"
            val cachedGuidsJson = getCachedGuids()
            // Only failures while adding the entry or persisting it are logged; reading the cache
            // happens outside this try.
            try {
                cachedGuidsJson.put(guidsCache, guid)
                persistCachedGuids(cachedGuidsJson)
            } catch (t: Throwable) {
                SdkLogger.log(config.a, "Error caching guid: $t")
            }
        }
    }

    fun getCachedGuids(): JSONObject {
        val cleverTapConfig = config as CleverTapInstanceConfig
        // Reads the stored string with null as the default, so when nothing has been stored,
        // PermissionUtils.S receives null.
        val cachedGuids = CommsUtils.getString(
            context as Context?, cleverTapConfig, "cachedGUIDsKey", null
        )
        cleverTapConfig.d("ON_USER_LOGIN", "getCachedGUIDs:[$cachedGuids]")
        return PermissionUtils.S(cachedGuids, cleverTapConfig.b(), cleverTapConfig.a)
    }

    fun getDelegate(): CommsClientConfig? {
        // Returns null when the lazy value holds null.
        return (helper as LazyValue<*>).value as CommsClientConfig?
    }

    /**
     * Looks up the cache first with the resolved identifier, then with the raw one. For kind
     * "Email", value "a@b" and a resolved form "r", it reads "Email_r" and, if that lookup throws,
     * "Email_a@b". A null kind returns null without a lookup.
     */
    fun getGuidForIdentifier(key: String?, value: String?): String? {
        var result: String?
        var identifier = value
        var kind = key
        var config = config as CleverTapInstanceConfig
        if (kind != null) {
            val resolvedGuid = (helper as GuidResolver).resolve(identifier, kind)
            val cacheKey = "${kind}_$resolvedGuid"
            val cachedGuidsJson = getCachedGuids()
            try {
                result = cachedGuidsJson.getString(cacheKey)
                config.d("ON_USER_LOGIN", "getGUIDForIdentifier:[Key:$kind, value:$result]")
                return result
            } catch (t: Throwable) {
                SdkLogger.log(config.a, "Error reading guid cache: $t")
                // When resolving left the identifier unchanged, the retry would read the same key,
                // so null is returned at once.
                if (resolvedGuid == identifier) {
                    return null
                }
                try {
                    result = cachedGuidsJson.getString("${kind}_$identifier")
                    config.d(
                        "ON_USER_LOGIN",
                        "getGUIDForIdentifier:[Key:$kind, value:$result] after retry"
                    )
                    return result
                } catch (t2: Throwable) {
                    SdkLogger.log(config.a, "Error reading guid cache after retry: $t2")
                    return null
                }
            }
        }

        return null
    }

    override fun getName(): String {
        // Requires helper to hold the feature name as a String.
        return helper as String
    }

    override fun submitUpload() {
        val msg = "${helper as String?}: data upload"
        val executor = config as ScheduledThreadPoolExecutor
        val internalLogger = context as InternalLogger
        val task = settingsMap as RetryableTask
        // When the executor refuses the task, for example after shutdown, the rejection is logged
        // to the maintainer and telemetry targets and is not rethrown.
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            ResourceUtils.s(
                internalLogger,
                5,
                ArrayUtils.asList(arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)),
                LogMessage(msg, 4),
                e,
                48
            )
        }
    }

    override fun cancelUpload() {
        (config as ScheduledThreadPoolExecutor).run {
            // ThreadPoolExecutor.remove takes the task off the queue only; a run already in
            // progress goes on.
            remove(settingsMap as RetryableTask?)
        }
    }

    fun parseSettingsJson(json: String?): JSONObject? {
        // Returns null for null, empty or malformed input; only malformed input is logged.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSONObject(json)
            } catch (t: JSONException) {
                t.printStackTrace()
                val config = config as CleverTapInstanceConfig
                val accountId = ResourceUtils.m(config)
                SdkLogger.log(accountId, "LoadSettings failed: ${t.localizedMessage}")
                return null
            }
        }
        return null
    }

    fun isErrorDeviceId(): Boolean {
        // When this is true, cacheGuid and removeCachedGuidByKey do nothing.
        val isError = (settingsMap as ChatSessionState).hasErrorDeviceId()
        (config as CleverTapInstanceConfig).d(
            "ON_USER_LOGIN", "isErrorDeviceId:[$isError]"
        )
        return isError
    }

    @Synchronized
    fun getNoOfCallsInAllowedWindow(): Int {
        val map = this.settingsMap as Map<String, String?>
        // The value is parsed as a double and truncated, so "7.9" gives 7. A missing or empty
        // value gives 5, and so does unparseable text, which is also logged.
        val callsWithinWindow = map["rc_n"]
        try {
            return if (!TextUtils.isEmpty(callsWithinWindow)) {
                callsWithinWindow!!.toDouble().toInt()
            } else {
                5
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val config = config as CleverTapInstanceConfig
            val accountId = ResourceUtils.m(config)
            SdkLogger.log(accountId, "GetNoOfCallsInAllowedWindow failed: ${e.localizedMessage}")
            return 5
        }
    }

    @Synchronized
    fun getWindowIntervalInMinutes(): Int {
        val map = this.settingsMap as Map<String, String?>
        // Parsed like the call count: "30.0" gives 30, while missing, empty or unparseable text
        // gives 60 minutes.
        val allowedWindow = map["rc_w"]
        try {
            return if (!TextUtils.isEmpty(allowedWindow)) {
                allowedWindow!!.toDouble().toInt()
            } else {
                60
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val config = config as CleverTapInstanceConfig
            val accountId = ResourceUtils.m(config)
            SdkLogger.log(accountId, "GetWindowIntervalInMinutes failed: ${e.localizedMessage}")
            return 60
        }
    }

    @Synchronized
    fun getLastFetchTimeStamp(): Long {
        // "12.0" gives 12; a missing, empty or unparseable value gives 0.
        val lastFetchTimeStamp = (settingsMap as Map<String, String?>)["ts"]
        return try {
            if (!TextUtils.isEmpty(lastFetchTimeStamp)) {
                lastFetchTimeStamp!!.toDouble().toLong()
            } else {
                0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val config = config as CleverTapInstanceConfig
            val accountId = ResourceUtils.m(config)
            SdkLogger.log(accountId, "GetLastFetchTimeStampInMillis failed: ${e.localizedMessage}")
            0L
        }
    }

    /**
     * Writes the same values the getters fall back to, plus the minimum fetch interval. Unlike the
     * getters, it is not synchronized.
     */
    fun loadDefaultSettings() {
        val defaultRateLimit = 5.toString()
        (settingsMap as MutableMap<String?, String?>).put("rc_n", defaultRateLimit)
        (settingsMap as MutableMap<String?, String?>).put("rc_w", 60.toString())
        (settingsMap as MutableMap<String?, String?>).put("ts", 0.toString())
        (settingsMap as MutableMap<String?, String?>).put(
            "fetch_min_interval_seconds", DefaultSettings.FETCH_MIN_INTERVAL_SECONDS.toString()
        )
        val config = config as CleverTapInstanceConfig
        SdkLogger.log(
            ResourceUtils.m(config),
            "Settings loaded with default values: ${settingsMap as Map<*, *>}"
        )
    }

    @Synchronized
    fun loadSettingsFromFile(fileUtils: ActionHolder?) {
        // A null holder is rejected before the try, so this exception reaches the caller; every
        // error raised inside the try is only logged.
        if (fileUtils == null) {
            throw IllegalArgumentException("fileutils can't be null")
        }
        try {
            val config = config as CleverTapInstanceConfig
            // The path combines the account id from the config with the feature name held in
            // helper, for example "Product_Config_<account>_<name>/config_settings.json".
            val settingsPath = "Product_Config_${config.a}_${helper as String?}/config_settings.json"
            // Missing or malformed file content parses to null, and applySettings then returns
            // without changing the map.
            parseSettingsJson(fileUtils.readFromFile(settingsPath)).also { json ->
                applySettings(json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val accountId = ResourceUtils.m(config as CleverTapInstanceConfig)
            SdkLogger.log(accountId, "LoadSettings failed while reading file: ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun applySettings(settings: JSONObject?) {
        if (settings == null) {
            return
        }
        val keysItr = settings.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            if (!TextUtils.isEmpty(key)) {
                val `val` = try {
                    settings[key].toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val accountId = ResourceUtils.m(config as CleverTapInstanceConfig)
                    SdkLogger.log(
                        accountId,
                        "Failed loading setting for key $key Error: ${e.localizedMessage}"
                    )
                    // A value that fails to read is logged and skipped, and the remaining keys are
                    // still applied.
                    continue
                }
                // An empty string value leaves the existing entry unchanged.
                if (!TextUtils.isEmpty(`val`)) {
                    (settingsMap as MutableMap<String, String>).put(key, `val`)
                }
            }
        }
        val accountId = ResourceUtils.m(config as CleverTapInstanceConfig)
        SdkLogger.log(
            accountId, "LoadSettings completed with settings: ${settingsMap as Map<*, *>}"
        )
    }

    /**
     * Overwrites the whole stored cache with the string form of the given object; failures are
     * logged, not thrown.
     */
    fun persistCachedGuids(cache: JSONObject) {
        val config = config as CleverTapInstanceConfig
        try {
            val cachedGuidsString = cache.toString()
            CommsUtils.putString(
                context as Context?, CommsUtils.storageKey(config, "cachedGUIDsKey"), cachedGuidsString
            )
            config.d("ON_USER_LOGIN", "setCachedGUIDs:[$cachedGuidsString]")
        } catch (t: Throwable) {
            SdkLogger.log(config.a, "Error persisting guid cache: $t")
        }
    }

    override fun onStop() {
        // Relies on onInitialize having saved the previous handler in settingsMap; the started
        // flag is then cleared.
        Thread.setDefaultUncaughtExceptionHandler(
            settingsMap as Thread.UncaughtExceptionHandler?
        )
        (context as AtomicBoolean).set(false)
    }

    /**
     * Only "rc_n" and "rc_w" are handled; any other type is ignored. Non-positive or unchanged
     * values cause no write. For example, with no "rc_n" stored the getter returns 5, so a
     * rateLimit of 5 does nothing, while 10 stores "10" and saves the file.
     */
    fun setRateLimitSetting(rateLimit: Int, rateLimitType: String) {
        when (rateLimitType) {
            "rc_n" -> {
                synchronized(this) {
                    // The getter is synchronized on this as well, and Java monitors are reentrant,
                    // so calling it inside this block does not block.
                    val noOfCallsAllowedWindow = this.getNoOfCallsInAllowedWindow()
                    if (rateLimit > 0 && noOfCallsAllowedWindow != rateLimit) {
                        (this.settingsMap as MutableMap<String, String>).put(
                            rateLimitType, rateLimit.toString()
                        )
                        this.saveSettingsToFile()
                    }
                }
            }

            "rc_w" -> {
                synchronized(this) {
                    val allowedWindow = this.getWindowIntervalInMinutes()
                    if (rateLimit > 0 && allowedWindow != rateLimit) {
                        (this.settingsMap as MutableMap<String, String>).put(
                            rateLimitType, rateLimit.toString()
                        )
                        this.saveSettingsToFile()
                    }
                }
            }
        }
    }

    @Synchronized
    fun saveSettingsToFile() {
        // The write to the file is handed to a task from the config's task manager rather than
        // done on the calling thread's code path here.
        TaskManagerProvider.forConfig(config as CleverTapInstanceConfig?).newTask().apply {
            addListener(CallbackAdapter(this@SettingsAndGuidCache, 5))
            execute(
                "ProductConfigSettings#updateConfigToFile",
                SettingsTask(this@SettingsAndGuidCache, 0)
            )
        }
    }

    fun setState(state: Identity) {
        val lock = config as ReentrantReadWriteLock
        val read = lock.readLock()
        // The previous state is read under the read lock so it can be compared with the new one
        // after the write.
        read.lock()
        val prev = try {
            context as Identity?
        } finally {
            read.unlock()
        }
        // release this thread's read holds before taking the write lock, then re-acquire them
        val write = lock.writeLock()
        // ReentrantReadWriteLock cannot upgrade a read hold to the write lock, and trying would
        // block forever. A thread that already owns the write lock can lock it again, so holds are
        // released only when it owns none.
        val set = lock.writeHoldCount == 0
        val n = if (set) lock.readHoldCount else 0
        for (i in 0 until n) read.unlock()
        write.lock()
        try {
            context = state
        } finally {
            // Read holds are restored before the write lock is released, so this thread never
            // loses the read access it entered with.
            for (i in 0 until n) read.lock()
            write.unlock()
        }
        // Listeners run only when the state actually changes, on the calling thread and after all
        // locks are released.
        if (state != prev) {
            // The listener set is copied under its monitor, so listeners added or removed during
            // notification do not affect this loop.
            val listeners = synchronized(this.settingsMap!!) {
                CollectionUtils.toSet(helper as LinkedHashSet<*>)
            }

            (listeners as Set<StateListener>).forEach { it.invoke(state) }
        }
    }

    fun removeCachedGuids() {
        val config = config as CleverTapInstanceConfig
        try {
            // Deletes the stored entry itself rather than storing an empty object.
            val context = context as Context?
            CommsUtils.persist(
                CommsUtils.getPreferences(context).edit().remove(CommsUtils.storageKey(config, "cachedGUIDsKey"))
            )
            config.d("ON_USER_LOGIN", "removeCachedGUIDs:[]")
        } catch (t: Throwable) {
            SdkLogger.log(config.a, "Error removing guid cache: $t")
        }
    }

    fun removeCachedGuidByKey(guid: String?, type: String?) {
        // Does nothing when the device id is flagged as an error or either argument is null.
        if (!isErrorDeviceId() && guid != null && type != null) {
            val cachedGuids = this.getCachedGuids()
            try {
                val keys = cachedGuids.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A key matches when it contains the type in any letter case and maps to
                    // exactly this guid. For example, type "email" matches "Email_x".
                    if (key.lowercase(Locale.getDefault()).contains(type.lowercase(Locale.getDefault())) &&
                        cachedGuids.getString(key) == guid
                    ) {
                        cachedGuids.remove(key)
                        // Removing the last entry deletes the stored cache entirely; otherwise the
                        // reduced object is written back.
                        if (cachedGuids.length() == 0) {
                            this.removeCachedGuids()
                        } else {
                            this.persistCachedGuids(cachedGuids)
                        }
                    }
                }
            } catch (t: Throwable) {
                val cleverTapInstanceConfig = this.config as CleverTapInstanceConfig
                SdkLogger.log(cleverTapInstanceConfig.a, "Error removing cached key: $t")
            }
        }
    }

    /**
     * Sets the fields for the GUID-cache methods: storage context, instance config, session state
     * used by isErrorDeviceId, and the identifier resolver.
     */
    constructor(context: Context?, config: CleverTapInstanceConfig?, settingsMap: ChatSessionState?, helper: GuidResolver?) {
        this.context = context
        this.config = config
        this.settingsMap = settingsMap
        this.helper = helper
    }

    /**
     * Leaves every field null, so the fields must be set before any method that casts them is
     * called.
     */
    constructor()

}
