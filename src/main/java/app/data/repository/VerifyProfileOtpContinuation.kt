package app.data.repository

import com.evsatix.driver.data.model.request.UpdateOtpVerifyRequest

/** Verify OTP. */
suspend fun ProfileRepository.verifyProfileOtp(request: UpdateOtpVerifyRequest): Any? {
    // Calls profileUpdateApi, separate from the onboarding verifyOtp extension on
    // OnboardingRepository.
    return profileUpdateApi.verifyOtp(request)
}
