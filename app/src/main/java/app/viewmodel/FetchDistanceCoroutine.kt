/*
 * Asks RoutesViewModel for the origin-to-destination distance; a null destination skips the
 * request.
 */
package app.viewmodel

class FetchDistanceCoroutine(private val origin: String, private val destination: String?, private val viewModel: RoutesViewModel) {
    suspend fun run() {
        destination?.let { viewModel.fetchDistance(origin, it) }
    }
}
