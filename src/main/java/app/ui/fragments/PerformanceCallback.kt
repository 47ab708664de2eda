package app.ui.fragments

import app.util.CommonUtils
import com.evsatix.driver.data.source.remote.api.Resource

// Kind 0 receives the performance list, any other kind the state of the performance request.
class PerformanceCallback(
    private val owner: PerformanceFragment2,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> owner.adapter.apply {
                // The value must be an ArrayList of TimingItem; any other type throws a
                // ClassCastException here.
                items = p1 as ArrayList<TimingItem>
                notifyDataSetChanged()
            }
            else -> {
                val p1 = p1
                // Only Loading disables navigation and shows the dialog; Success and Error both
                // undo that, and any other value is ignored.
                if (p1 is Resource.Success) {
                    owner.loadingDialog.hide()
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, true)
                } else if (p1 is Resource.Loading) {
                    owner.loadingDialog.show()
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, false)
                } else if (p1 is Resource.Error) {
                    owner.loadingDialog.hide()
                    CommonUtils.setPerformanceNavigationEnabled(owner.binding, true)
                    owner.showError(p1.error)
                }
            }
        }
    }
}
