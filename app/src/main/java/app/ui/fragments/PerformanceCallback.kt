/*
 * Feeds WeeklyPerformanceFragment. Kind 0 replaces the adapter's items. Any other kind mirrors the
 * performance request's state by showing or hiding the owner's presenter and by toggling
 * navigation through CommonUtils.
 */
package app.ui.fragments

import app.util.CommonUtils
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.PerformanceUiModel

// Kind 0 receives the performance list, any other kind the state of the performance request.
class PerformanceCallback(
    private val owner: WeeklyPerformanceFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> owner.adapter.apply {
                // This is an unchecked cast, so a list that is not an ArrayList throws
                // ClassCastException.
                items = p1 as ArrayList<PerformanceUiModel>
                notifyDataSetChanged()
            }
            else -> {
                val p1 = p1
                if (p1 is Resource.Success<*>) {
                    owner.presenter.hide()
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, true)
                } else if (p1 is Resource.Loading) {
                    owner.presenter.show()
                    // Navigation is disabled here and re-enabled on both Success and Error, so it
                    // stays off only while a request is pending.
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, false)
                } else if (p1 is Resource.Error<*>) {
                    owner.presenter.hide()
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, true)
                    owner.showAlert(title = p1.error)
                }
            }
        }
    }
}
