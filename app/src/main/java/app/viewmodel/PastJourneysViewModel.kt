/*
 * Fetches a page of journeys through the repository and publishes the outcome on two LiveData
 * streams: the raw Resource state and, on success, a flat display list. fetchPastJourneys posts
 * Loading, then the converted result, then hands successful data to buildJourneyList. That list
 * interleaves date headers with detail rows. Row text comes from string resources, so
 * ResourceUtils.context must be set before a successful fetch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.audio.RemoteLogger
import app.base.BaseDataViewModel
import app.data.repository.HomeRepository
import app.data.repository.getUpcomingJourneysSuspend
import app.util.CommonUtils
import app.util.DateUtils
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.JourneyFetchBody
import com.evsatix.driver.data.model.response.JourneyInfo
import com.evsatix.driver.data.model.response.JourneysFetchResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.JourneyListDetails
import com.evsatix.driver.domain.model.PastJourneyListHeader

class PastJourneysViewModel(private val repository: HomeRepository) : BaseDataViewModel() {

    /**
     * Carries Loading, Success or Error for the latest fetch; observers see Loading before each
     * result.
     */
    private val resourceState = MutableLiveData<Resource<JourneysFetchResponse>>()
    val resource: MutableLiveData<Resource<JourneysFetchResponse>> get() = resourceState

    /**
     * Mixed PastJourneyListHeader and JourneyListDetails items in display order, replaced whole on
     * each successful fetch.
     */
    private val journeyItemsState = MutableLiveData<ArrayList<Any>>()
    val journeyItems: MutableLiveData<ArrayList<Any>> get() = journeyItemsState

    companion object {
        private const val LOG_TAG = "Past Journey View Model"
    }

    /**
     * Posts Loading, then the converted result, and rebuilds journeyItems only on Success. An
     * exception, such as a Success with no journey list, is logged and becomes Resource.Error.
     */
    suspend fun fetchPastJourneys(request: JourneyFetchBody) {
        resourceState.postValue(Resource.Loading)
        try {
            // Goes through safeApiCall, so transport failures arrive as a Resource rather than
            // being thrown here.
            val response = repository.safeApiCall { repository.getUpcomingJourneysSuspend(request) }
            val result = response.convertResource(response)
            resourceState.postValue(result)
            if (result is Resource.Success) {
                val responseData = result.data
                buildJourneyList(responseData)
            }
        } catch (e: Exception) {
            RemoteLogger.logError(LOG_TAG, "fetchPastJourneys " + e.message)
            resourceState.postValue(Resource.Error(e.message.toString()))
        }
    }

    // Reads a string resource from the application context held by ResourceUtils
    private fun getString(resId: Int): String {
        val context = ResourceUtils.context
            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
        return context.getString(resId)
    }

    private fun buildJourneyList(responseData: JourneysFetchResponse?) {
        // Works on the response's own JourneyInfo objects, so the journeyDay values written below
        // stay on the posted Success data.
        val journeyInfo = responseData?.journeyFetchData?.journeyInfo as ArrayList<JourneyInfo>
        val journeyList = ArrayList<Any>()
        if (journeyInfo.isNotEmpty()) {
            journeyInfo.forEach {
                // The formatted date becomes the grouping key, so journeys on the same calendar
                // day share one header regardless of time.
                it.journeyDay = DateUtils.formatDate(it.pickupTime, "MMM dd, yyyy")
            }
            // groupBy keeps first-seen key order. Pickups on Mar 1, Mar 1 and Mar 2 give: header,
            // row, row, header, row.
            journeyInfo.groupBy { it.journeyDay }.forEach {
                journeyList.add(
                    PastJourneyListHeader(
                        it.key
                    )
                )
                it.value.forEach { info ->
                    val timelineRow = JourneyListDetails(
                        it.key,
                        "${getString(R.string.currency)} ${info.fare?.totalFare?.let { it1 -> CommonUtils.formatDecimal(it1, 2) }}",
                        DateUtils.formatDate(info.pickupTime, "hh:mm a"),
                        when (info.journeyStatus) {
                            14 -> getString(R.string.text_completed)
                            13 -> getString(R.string.txt_cancelled)
                            20 -> getString(R.string.text_no_show)
                            15 -> getString(R.string.ta_journey_force_closed_message)
                            else -> null
                        },
                        info.pickupLocation,
                        info.dropoffLocation,
                        info.refJourneyId,
                        info.stops?.isNotEmpty()
                    )
                    journeyList.add(timelineRow)
                }
            }
        }
        // Posted even when empty, so a successful fetch with no journeys clears the displayed
        // list.
        journeyItemsState.postValue(journeyList)
    }
}
