/*
 * Invoking passes the stored pin, then the phone number, to the view model's setupPinCall.
 */
package app.viewmodel

class SetupPinCall(
    private val setupPinViewModel: SetupPinViewModel,
    private val pin: String,
    private val phoneNumber: Long,
) {
    suspend operator fun invoke() {
        setupPinViewModel.setupPinCall(
            pin, phoneNumber
        )
    }
}
