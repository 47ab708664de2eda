/*
 * Uses LoginRepository, unlike ResendOtp; each invoke passes the OtpSendRequest to
 * loginApi.sendOtp.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.OtpSendRequest

class SendOtp(private val repository: LoginRepository, private val request: OtpSendRequest) {
    suspend operator fun invoke() = repository.loginApi.sendOtp(request)
}
