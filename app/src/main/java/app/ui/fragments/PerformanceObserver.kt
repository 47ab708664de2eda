/*
 * Handles PerformanceFragment's LiveData values. Mode 0 puts an item list into the adapter, and
 * any other mode maps a Resource state onto the loading indicator and the navigation arrows.
 */
package app.ui.fragments

import app.util.CommonUtils
import com.evsatix.driver.data.source.remote.api.Resource

class PerformanceObserver(private val fragment: PerformanceFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val list = p1 as ArrayList<*>
                fragment.adapter.items = list
                // The whole list is replaced, so every row is rebound.
                fragment.adapter.notifyDataSetChanged()
            }

            else -> {
                val state = p1 as Resource<*>
                if (state is Resource.Success<*>) {
                    fragment.presenter.hide()
                    CommonUtils.setPerformanceNavigationEnabled(fragment.binding, true)
                } else if (state is Resource.Loading) {
                    fragment.presenter.show()
                    // Passing false while loading and true on success or error keeps the arrows
                    // off only while a request is in progress.
                    CommonUtils.setPerformanceNavigationEnabled(fragment.binding, false)
                } else if (state is Resource.Error<*>) {
                    fragment.presenter.hide()
                    CommonUtils.setPerformanceNavigationEnabled(fragment.binding, true)
                    fragment.showAlert(title = state.error)
                }
            }
        }
    }

}
