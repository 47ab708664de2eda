package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpSendRequest

/** Send OTP. */
suspend fun ProfileRepository.sendOtp(request: UpdateOtpSendRequest): Any? {
    // Takes the same request type as resendOtp but calls sendOtp.
    return profileUpdateApi.sendOtp(request)
}
