/*
 * Verifies a profile-update OTP through profileUpdateApi, whereas onboarding verifyOtp goes
 * through api; both return OtpVerifyResponse.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpVerifyRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.OtpVerifyResponse

/** Verify OTP. */
suspend fun ProfileRepository.verifyProfileOtp(request: UpdateOtpVerifyRequest): Response<OtpVerifyResponse> {
    return profileUpdateApi.verifyOtp(request)
}
