package app.data.repository

import com.evsatix.driver.data.model.request.OtpVerifyRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.OtpVerifyResponse

/** Onboarding OTP verify API call. */
suspend fun OnboardingRepository.verifyOtp(request: OtpVerifyRequest): Response<OtpVerifyResponse> {
    // Exceptions from the call reach the caller.
    return api.verifyOtp(request)
}
