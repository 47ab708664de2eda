/*
 * Suspends on the given HomeViewModel's updateToken, passing both strings unchanged.
 */
package app.viewmodel

suspend fun RepositoryCallCoroutine(call: HomeViewModel, paths: String, list_: String) {
    call.updateToken(paths, list_)
}
