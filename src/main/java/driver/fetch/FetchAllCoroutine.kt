/*
 * Starts one async fetch per URL inside coroutineScope and returns once all finish. Any failure
 * cancels the others and is rethrown.
 */
package driver.fetch

import app.sync2.CacheActions
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import repository.ItemRepository

suspend fun fetchAll(urls: ArrayList<String>, repository: ItemRepository, transformer: CacheActions) {
    coroutineScope {
        val deferredResults = urls.map { url ->
            async {
                fetchUrl(repository, url,transformer)
            }
        }
        deferredResults.awaitAll()
    }
}
