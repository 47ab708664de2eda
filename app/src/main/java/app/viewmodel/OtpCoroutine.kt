/*
 * Suspending extension that passes the phone number, possibly null, to sendOtp.
 */
package app.viewmodel

public suspend fun EnterPinViewModel.otpCoroutine(phone: String?): Unit {
  sendOtp(phone)
  return
}
