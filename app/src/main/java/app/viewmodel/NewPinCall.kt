/*
 * Invoking forwards the stored pin to the setup-pin view model's newPinCall.
 */
package app.viewmodel

class NewPinCall(
    private val setupPinViewModel: SetupPinViewModel,
    private val pin: String,
) {
    suspend operator fun invoke() {
        setupPinViewModel.newPinCall(pin)
    }
}
