package app.data.repository

import com.evsatix.driver.data.model.request.OtpVerifyRequest

/** Onboarding OTP verify API call. */
suspend fun OnboardingRepository.verifyOtp(request: OtpVerifyRequest): Any? {
    // Result is returned untyped; exceptions from the call reach the caller.
    return api.verifyOtp(request)
}
