/*
 * Builds an incentives request from two fixed numbers and the session's vehicle type, then hands
 * it to IncentivesViewModel.callIncentives.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.IncentivesRequest

/**
 * App-layer action for incentives screen.
 */
class FetchIncentivesAction(
    private val viewModel: IncentivesViewModel,
) {

    suspend operator fun invoke() {
        val request = IncentivesRequest(
            10,
            0,
            viewModel.session.getVehicleType(),
        )
        viewModel.callIncentives(request)
    }
}
