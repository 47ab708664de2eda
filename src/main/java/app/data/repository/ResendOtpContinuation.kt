package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpSendRequest

/** Resend OTP. */
suspend fun ProfileRepository.resendOtp(request: UpdateOtpSendRequest): Any? {
    // Uses profileUpdateApi, not profileApi; the result is returned untyped.
    return profileUpdateApi.resendOtp(request)
}
