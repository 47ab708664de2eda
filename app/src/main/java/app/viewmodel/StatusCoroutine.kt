/*
 * Suspending extension that passes the enabled flag unchanged to setEnabled.
 */
package app.viewmodel

suspend fun ContinueViewModel.statusCoroutine(enabled: Boolean): Unit {
  setEnabled(enabled)
  return
}
