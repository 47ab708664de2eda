/*
 * Adapts an AssetCleaner to one-argument callbacks chosen by variant. Variant 0 removes a key from
 * both the asset and cache stores, 1 returns the larger of the key's long values there (missing
 * counts as 0), and others mark a Pair IN_PROGRESS.
 */
package app.sync2

class CacheActions(private val owner: AssetCleaner, private val variant: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (variant) {
            0 -> {
                val url = p1 as String
                owner.assetPrefs.store.remove(url)
                owner.cachePrefs.store.remove(url)
            }
            1 -> {
                val s = p1 as String
                return maxOf(
                    owner.assetPrefs.store.preferences()?.getLong(s, 0L) ?: 0L,
                    owner.cachePrefs.store.preferences()?.getLong(s, 0L) ?: 0L
                )
            }
            else -> AssetCleaner.updateStatus(owner, p1 as Pair<*, *>, JobStatus.IN_PROGRESS)
        }
        // Variants 0 and 2 return Unit.
        return Unit
    }
}
