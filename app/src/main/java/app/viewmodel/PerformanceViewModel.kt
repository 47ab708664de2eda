/*
 * Fetches driver performance figures and turns them into dashboard cards. fetchPerformances posts
 * Loading, asks the repository through safeApiCall, and posts the converted Resource on resource.
 * Only on Success does it hand the inner data to buildPerformanceItems, which posts a fresh card
 * list on performanceItems. requestPerformances only builds a dated request and posts it on
 * request. Fetching happens when a caller passes a request to fetchPerformances. Every LiveData
 * here is set with postValue, so these methods can run off the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.base.BaseDataViewModel
import app.data.repository.PerformanceRepository
import app.data.repository.getPerformance
import app.util.CommonUtils
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.PerformanceRequest
import com.evsatix.driver.data.model.response.PerformanceResponse
import com.evsatix.driver.data.model.response.PerformanceResponseData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.PerformanceUiModel
import retrofit2.HttpException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class PerformanceViewModel(private val repository: PerformanceRepository,
                           val sessionConfig: AppPrefs) : BaseDataViewModel() {

    /**
     * Holds Loading, then the converted result, or an Error built from an HttpException. A
     * non-HTTP exception thrown before the result is posted leaves it at Loading.
     */
    private val resourceState = MutableLiveData<Resource<PerformanceResponse>>()
    /**
     * The getter hands out the MutableLiveData itself, so outside code can also set values on it.
     */
    val resource: MutableLiveData<Resource<PerformanceResponse>> get() = resourceState

    /**
     * Holds the last request built by requestPerformances. fetchPerformances does not read it.
     */
    private val requestState = MutableLiveData<PerformanceRequest>()
    val request: MutableLiveData<PerformanceRequest> get() = requestState

    /**
     * Replaced as a whole on each Success. Loading, Error and caught exceptions leave the previous
     * list in place.
     */
    private val performanceItemsState = MutableLiveData<ArrayList<PerformanceUiModel>>()
    val performanceItems: MutableLiveData<ArrayList<PerformanceUiModel>> get() = performanceItemsState

    companion object {
        private const val LOG_TAG = "PerformanceViewModel"
    }

    /**
     * Posts Loading, then the converted result, and builds items only on Success. Only
     * HttpException becomes Resource.Error. Other exceptions are just logged, leaving resource at
     * its last posted value.
     */
    suspend fun fetchPerformances(request: PerformanceRequest) {
        resourceState.postValue(Resource.Loading)
        try {
            val response = repository.safeApiCall { repository.getPerformance(request) }
            val result = response.convertResource(response)
            resourceState.postValue(result)
            if (result is Resource.Success) {
                val responseData = result.data
                // Gets the inner data, which is null when either the response body or its data is
                // null. That case builds the zero-value cards.
                buildPerformanceItems(responseData?.data)
            }
        } catch (e: Exception) {
            RemoteLogger.logError(LOG_TAG, "callPerformances " + e.message)
            // An exception from buildPerformanceItems also lands here. By then Success has already
            // been posted, so resource shows Success while performanceItems keeps its old list.
            when (e) {
                is HttpException -> resourceState.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Builds cards with viewType 1 to 6 in fixed order. viewType 5 is added only when vehicleType
     * is 1, so the list holds five or six items. The null-data branch builds the same rows with
     * zero text and must change in step with this one.
     */
    private fun buildPerformanceItems(data: PerformanceResponseData?) {
        // Read once per build. With a vehicle type of 2, the list holds cards 1, 2, 3, 4 and 6.
        val userType = sessionConfig.getVehicleType()
        val itemList = ArrayList<PerformanceUiModel>()
        // The let block ends with itemList.add, which returns true, not null. So the run fallback
        // executes only when data is null.
        data?.let {
            // Null earnings are treated as 0.0.
            val earnings = it.earnings ?: 0.0
            // For negative earnings, the text drops its first minus sign and the last argument,
            // true, carries the sign instead. For example, -12.5 gives the formatted value without
            // the leading minus and the flag true.
            itemList.add(
                PerformanceUiModel(
                    1,
                    ResourceUtils.string(R.string.text_estimated_earnings),
                    R.drawable.ic_icon_estimated_earnings,
                    if (earnings < 0.00) CommonUtils.formatDecimal(earnings, 2).replaceFirst("-", "") else CommonUtils.formatDecimal(earnings, 2),
                    earnings < 0.00
                )
            )
            // The count is passed as is and may be null, unlike the "0" text used when data is
            // null.
            itemList.add(
                PerformanceUiModel(
                    2,
                    ResourceUtils.string(R.string.text_journeys),
                    R.drawable.ic_icon_journeys,
                    it.performanceData?.totalJourneyCount
                )
            )
            // Rating is formatted to one decimal only when present. Otherwise the card gets null.
            itemList.add(
                PerformanceUiModel(
                    3,
                    ResourceUtils.string(R.string.text_rating),
                    R.drawable.ic_icon_rating,
                    it.performanceData?.rating?.let { value -> CommonUtils.formatDecimal(value, 1) }
                )
            )
            // onlineHours is passed through without any formatting.
            itemList.add(
                PerformanceUiModel(
                    4,
                    ResourceUtils.string(R.string.text_online_hours),
                    R.drawable.ic_icon_online_hours,
                    it.onlineHours
                )
            )
            if (userType == 1) {
                // The template turns a null acceptancePercent, or a null performanceData, into the
                // text null%, not 0%.
                itemList.add(
                    PerformanceUiModel(
                        5,
                        ResourceUtils.string(R.string.text_acceptance),
                        R.drawable.ic_icon_acceptance,
                        "${it.performanceData?.acceptancePercent}%"
                    )
                )
            }
            // Same template rule as card 5: a null completionPercent shows as null%.
            itemList.add(
                PerformanceUiModel(
                    6,
                    ResourceUtils.string(R.string.text_completion),
                    R.drawable.ic_icon_completion,
                    "${it.performanceData?.completionPercent}%"
                )
            )
        } ?: run {
            // The zero-value cards pass no sign flag, so card 1 uses whatever default
            // PerformanceUiModel gives that field.
            itemList.add(
                PerformanceUiModel(
                    1,
                    ResourceUtils.string(R.string.text_estimated_earnings),
                    R.drawable.ic_icon_estimated_earnings,
                    "0.00"
                )
            )
            itemList.add(
                PerformanceUiModel(
                    2,
                    ResourceUtils.string(R.string.text_journeys),
                    R.drawable.ic_icon_journeys,
                    "0"
                )
            )
            itemList.add(
                PerformanceUiModel(
                    3,
                    ResourceUtils.string(R.string.text_rating),
                    R.drawable.ic_icon_rating,
                    "0"
                )
            )
            itemList.add(
                PerformanceUiModel(
                    4,
                    ResourceUtils.string(R.string.text_online_hours),
                    R.drawable.ic_icon_online_hours,
                    "0"
                )
            )
            // Same vehicle-type check as in the data branch, so both branches yield the same
            // number of cards.
            if (userType == 1) {
                itemList.add(
                    PerformanceUiModel(
                        5,
                        ResourceUtils.string(R.string.text_acceptance),
                        R.drawable.ic_icon_acceptance,
                        "0%"
                    )
                )
            }
            itemList.add(
                PerformanceUiModel(
                    6,
                    ResourceUtils.string(R.string.text_completion),
                    R.drawable.ic_icon_completion,
                    "0%"
                )
            )
        }
        // Always posts, so a null response still replaces the cards with zero values.
        performanceItemsState.postValue(itemList)
    }

    /**
     * Only stores the request for observers and does not fetch. endDate is the first parameter.
     */
    fun requestPerformances(endDate: LocalDate, startDate: LocalDate) {
        // endDate fills the first constructor argument and startDate the second. atStartOfDay adds
        // a midnight time that the yyyy-MM-dd pattern then drops, leaving only the date.
        val request = PerformanceRequest(
            endDate.atStartOfDay().format(
                DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                )
            ),
            startDate.atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        )
        // Posted rather than set, so observers get it later on the main thread. Of several quick
        // posts, only the last may be delivered.
        requestState.postValue(request)
    }
}
