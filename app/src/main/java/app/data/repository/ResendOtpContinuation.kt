package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpSendRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.OtpSendResponse

/** Resend OTP. */
suspend fun ProfileRepository.resendOtp(request: UpdateOtpSendRequest): Response<OtpSendResponse> {
    // Uses profileUpdateApi, not profileApi.
    return profileUpdateApi.resendOtp(request)
}
