/*
 * Suspends on the given HomeViewModel's driverOnlineCall, passing the flag and string unchanged.
 */
package app.viewmodel

suspend fun SetFlagCoroutine(call: HomeViewModel, map: Boolean, result: String) {
    call.driverOnlineCall(map, result)
}
