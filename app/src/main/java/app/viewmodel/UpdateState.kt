/*
 * An update check ends either in an update, forced or not, or in an error text.
 */
package app.viewmodel

/** The outcome of an app-update check. */
sealed class UpdateState {
    data class UpdateAvailable(val forceUpdate: Boolean) : UpdateState()
    data class UpdateError(val error: String) : UpdateState()
}
