/*
 * Suspending callable that fetches FAQs through the support view model.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.FaqRequest
import com.evsatix.driver.data.model.request.Filter

class FaqLoadCall(
    private val faqViewModel: SupportViewModel,
) {
    suspend operator fun invoke() {
        val request = FaqRequest(
            filter = Filter(),
            vehicleCategoryType = faqViewModel.preferences.getVehicleType()
        )
        faqViewModel.fetchFaqList(request)
    }
}
