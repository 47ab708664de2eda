/*
 * Wraps a rating and comment into a RateCustomerRequest and hands it to
 * JourneyViewModel.rateCustomer, which sends it; no range check on the rating happens here.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.RateCustomerRequest

internal class RateCustomerContinuation(
        private val viewModel: JourneyViewModel,
        private val rating: Int,
        private val comment: String
) {
    suspend operator fun invoke() {
        val reqRate = RateCustomerRequest(rating, comment)
        viewModel.rateCustomer(reqRate)
    }
}
