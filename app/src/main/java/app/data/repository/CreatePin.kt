/*
 * Each suspend invoke sends the same stored SetupPinRequest through onboardingApi.createPin,
 * returning its result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.SetupPinRequest

class CreatePin(private val repository: OnboardingRepository, private val request: SetupPinRequest) {
    suspend operator fun invoke() = repository.onboardingApi.createPin(request)
}
