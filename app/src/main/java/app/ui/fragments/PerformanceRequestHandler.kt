/*
 * Starts a performance fetch for each PerformanceRequest it receives, in the view model's
 * coroutine scope on Dispatchers.IO, so the work stays off the main thread. Both modes behave the
 * same.
 */
package app.ui.fragments

import app.viewmodel.PerformanceViewModel
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.data.model.request.PerformanceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PerformanceRequestHandler(private val viewModel: PerformanceViewModel, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val request = p1 as PerformanceRequest
                // viewModelScope cancels the fetch if the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.fetchPerformances(request)
                }
            }

            else -> {
                val request = p1 as PerformanceRequest
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.fetchPerformances(request)
                }
            }
        }
    }

}
