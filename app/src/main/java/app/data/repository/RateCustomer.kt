/*
 * Every invoke sends the request fixed at construction to journeyApi.rateCustomer and returns that
 * result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.RateCustomerRequest

class RateCustomer(private val repository: JourneyRepository, private val request: RateCustomerRequest) {
    suspend operator fun invoke() = repository.journeyApi.rateCustomer(request)
}
