/*
 * Casts each observed value to EarningsRequest and passes it to the view model's loadEarnings.
 * Every kind does the same thing, and a null or non-request value fails the cast and throws.
 */
package app.earnings

import com.evsatix.driver.data.model.request.EarningsRequest
import app.viewmodel.EarningsViewModel

class EarningsRequestListener(
    private val viewModel: EarningsViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(request: Any?) {
        when (this.kind) {
            0 -> {
                viewModel.loadEarnings(request as EarningsRequest)
            }

            1 -> {
                viewModel.loadEarnings(request as EarningsRequest)
            }

            else -> {
                viewModel.loadEarnings(request as EarningsRequest)
            }
        }
    }
}
