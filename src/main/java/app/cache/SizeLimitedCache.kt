/*
 * Stores nullable CancelReasonPayload values by string key in the entryMap of an ActionQueue and
 * refuses any value whose ResourceUtils.B result is above maxSize. Each constructor puts a
 * different kind of object in entries: an ActionQueue created with maxSize, a listener array or
 * null. Because set and remove cast entries to ActionQueue, they work only on an instance built
 * with the single-Int constructor and throw a cast exception on the others.
 */
package app.cache

import D2.CacheListener
import app.util.ResourceUtils
import d0.ActionQueue
import g0.CacheState
import s4.CancelReasonPayload

class SizeLimitedCache {
    // Immutable
    @JvmField val maxSize: Int
    @JvmField val entries: Any?

    constructor(maxSize: Int) {
        this.maxSize = maxSize
        this.entries = ActionQueue<String, CancelReasonPayload?>(maxSize)
    }

    constructor() {
        this.maxSize = 255
        this.entries = null
    }

    constructor(maxSize: Int, listener: CacheListener) {
        this.maxSize = maxSize
        this.entries = arrayOf(listener)
    }

    constructor(maxSize: Int, vararg listeners: CacheListener) {
        this.maxSize = maxSize
        this.entries = listeners
    }

    /**
     * Both arguments are ignored: maxSize becomes 0 and entries stays null.
     */
    constructor(first: Int, second: Int) {
        this.maxSize = 0
        this.entries = null
    }

    /**
     * This is false whenever entries is null, as it is after the no-argument and two-Int
     * constructors.
     */
    val isInitialized: Boolean
        get() = (entries as CacheState?) != null

    operator fun set(
        key: String,
        value: CancelReasonPayload?,
    ): Boolean {
        // A value whose ResourceUtils.B result exceeds maxSize is not stored, and any earlier entry for the
        // key is removed.
        if (ResourceUtils.B(value) > maxSize) {
            // For example, with maxSize 100, a value whose B result is 150 lands here and returns
            // false, while a value whose result is exactly 100 is stored, because the test is
            // strictly greater.
            remove(key)
            return false
        }

        (entries as ActionQueue<String, CancelReasonPayload?>).entryMap.put(key, value)
        return true
    }

    fun remove(key: String): Any? = (entries as ActionQueue<String, CancelReasonPayload?>).entryMap.remove(key)
}
