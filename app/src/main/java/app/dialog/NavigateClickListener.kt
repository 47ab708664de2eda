/*
 * Both coordinates are nullable, so an implementation must handle a missing position.
 */
package app.dialog

/** Told when the driver taps navigate on the address bar, with the shown place's coordinates. */
interface NavigateClickListener {
    fun onAddressBarNavigateClick(latitude: Double?, longitude: Double?)
}
