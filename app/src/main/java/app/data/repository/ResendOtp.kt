/*
 * Uses OnboardingRepository, unlike SendOtp, passing the same OtpSendRequest to
 * onboardingApi.resendOtp.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.OtpSendRequest

class ResendOtp(private val repository: OnboardingRepository, private val request: OtpSendRequest) {
    suspend operator fun invoke() = repository.onboardingApi.resendOtp(request)
}
