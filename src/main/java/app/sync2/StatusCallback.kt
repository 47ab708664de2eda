/*
 * Wraps a caller's callback so that job outcomes update AssetCleaner's shared status first.
 * Variant 0 records FAILED; variant 1 passes the meta and both preference stores to
 * PermissionUtils.P and records SUCCESSFUL; each then forwards the Pair to the callback. The
 * second constructor fixes variant 2, which calls a two-argument callback with the stored a_2
 * owner and the argument cast to CriteriaCheck.
 */
package app.sync2

import app.util.PermissionUtils
import app.filter.CriteriaCheck
import f1.a_2

class StatusCallback : Function1<Any, Any?> {
    /**
     * The fields are typed Any so that one class serves both constructor shapes; the casts in
     * invoke rely on the variant matching the constructor used.
     */
    private val variant: Int
    private val owner: Any
    private val callback: Any

    constructor(owner: AssetCleaner, callback: Function1<Any, Any?>, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.callback = callback
    }

    constructor(callback: Function2<a_2, CriteriaCheck, Any?>, owner: a_2) {
        this.variant = 2
        this.owner = owner
        this.callback = callback
    }

    override fun invoke(p1: Any): Any? {
        when (variant) {
            0 -> {
                val meta = p1 as Pair<*, *>
                // The status is updated before the callback runs; if updateStatus throws, the
                // callback is never invoked.
                AssetCleaner.updateStatus(owner as AssetCleaner, meta, JobStatus.FAILED)
                (callback as Function1<Any, Any?>).invoke(meta)
            }
            1 -> {
                val meta = p1 as Pair<*, *>
                val assetCleaner = owner as AssetCleaner
                PermissionUtils.P(
                    meta,
                    Pair(assetCleaner.assetPrefs, assetCleaner.cachePrefs)
                )
                AssetCleaner.updateStatus(assetCleaner, meta, JobStatus.SUCCESSFUL)
                (callback as Function1<Any, Any?>).invoke(meta)
            }
            else -> {
                (callback as Function2<a_2, CriteriaCheck, Any?>).invoke(
                    owner as a_2,
                    p1 as CriteriaCheck
                )
            }
        }
        // Every variant returns Unit, discarding the callback's result.
        return Unit
    }
}
