/*
 * Each invoke fetches the stored userId through onboardingApi.fetchUser, unchanged.
 */
package app.data.repository

class FetchUser(private val repository: OnboardingRepository, private val userId: String){
    suspend operator fun invoke() = repository.onboardingApi.fetchUser(userId)
}
