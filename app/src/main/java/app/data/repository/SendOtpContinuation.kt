/*
 * Sends a profile-update OTP through profileUpdateApi, the same api that resendOtp,
 * verifyProfileOtp and updatePhone call.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpSendRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.OtpSendResponse

/** Send OTP. */
suspend fun ProfileRepository.sendOtp(request: UpdateOtpSendRequest): Response<OtpSendResponse> {
    return profileUpdateApi.sendOtp(request)
}
