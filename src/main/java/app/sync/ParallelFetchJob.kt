/*
 * Runs fetchItem for each item concurrently in the receiver scope, then reports a single
 * key-to-success map to callback. If the fetches miss config.timeout, the callback gets responses
 * instead.
 */
package app.sync

import app.sync2.CacheActions
import app.sync2.StatusCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CoroutineScope.parallelFetch(
    items: List<Pair<Any, Any?>>,
    config: SyncConfig,
    callback: (Map<Any, Boolean>) -> Unit,
    cache: CacheActions,
    repository: Any,
    fallbackCache: StatusCallback,
    memoryCache: StatusCallback
) {
    // every key starts as not fetched; used as the result when the timeout hits
    val responses = items.map { it.first to false }.toMap().toMutableMap()
    val deferreds = items.map { item ->
        async { fetchItem(config, item, cache, responses, repository, fallbackCache, memoryCache) }
    }

    // Timing out cancels only this wait, not the async jobs of the outer scope. With keys a and b
    // unfinished, the callback gets {a=false, b=false}.
    val result = withTimeoutOrNull(config.timeout) {
        deferreds.awaitAll()
    }
    if (result != null) {
        callback(result.toMap())
    } else {
        callback(responses)
    }
}
