/*
 * Every invoke passes the stored NewPinRequest to onboardingApi.setNewPin and returns its result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.NewPinRequest

class SetNewPin(private val repository: OnboardingRepository, private val request: NewPinRequest) {
    suspend operator fun invoke() = repository.onboardingApi.setNewPin(request)
}
