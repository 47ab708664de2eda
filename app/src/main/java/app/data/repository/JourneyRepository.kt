/*
 * Exposes each journey operation as a suspend function that forwards its request to a matching
 * helper. Some helpers are functions; others are classes built with this repository and the
 * request, then invoked at once. Only the available-journey and foreground-journey reads are
 * wrapped in safeApiCall here. No state is held beyond the API and the nullable preferences, so
 * calls need no set order.
 */
package app.data.repository

import android.location.Geocoder
import app.audio.AppPrefs
import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.data.model.request.CancelReasonRequest
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.model.request.CompleteJourneyRequest
import com.evsatix.driver.data.model.request.IssueRequest
import com.evsatix.driver.data.model.request.JourneyDetailRequest
import com.evsatix.driver.data.model.request.RateCustomerRequest
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.model.request.ReportIssueRequest
import com.evsatix.driver.data.source.remote.api.JourneyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * journeyApi is handed to the base class and also kept as a public property.
 */
class JourneyRepository(
    val journeyApi: JourneyApi,
    private val appPrefs: AppPrefs?,
) : BaseSafeApiCall<JourneyApi>(journeyApi) {

    /**
     * Switches to Dispatchers.IO so main-thread callers don't block. Arguments go in as lat,
     * geocoder, lng.
     */
    suspend fun reverseGeocode(geocoder: Geocoder, lat: Double?,lng : Double) = withContext(Dispatchers.IO) {
        // lat may be null and is passed on unchanged, while lng is always non-null.
        currentAddressSuspend(lat, lng, geocoder)
    }

    /**
     * A getter with no backing field, so each read returns the constructor's appPrefs, which may
     * be null.
     */
    val preferences get() = appPrefs

    suspend fun acceptJourney(request: AcceptJourney) = acceptJourneySuspend(request)

    /**
     * The trailing parentheses call the new object's invoke operator, so each call builds and runs
     * a fresh helper.
     */
    suspend fun rejectJourney(request: RejectJourneyRequest) = RejectJourney(this, request)()

    suspend fun navigateToPickup(request: ChangeJourneyStatusRequest) = NavigateToPickUp(this, request)()

    suspend fun changeToOnRoute(request: ChangeJourneyStatusRequest) = NavigateToPickUp(this, request)()

    suspend fun changeToArrive(request: ChangeJourneyStatusRequest) = arriveJourneySuspend(request)

    suspend fun changeToStart(request: ChangeJourneyStatusRequest) = StartJourney(this, request)()

    suspend fun changeToStopArrive(request: ChangeJourneyStatusRequest) = StopArriveJourney(this, request)()

    suspend fun completeJourney(request: CompleteJourneyRequest) = completeJourneySuspend(request)

    suspend fun cancelJourney(request: CancelJourneyRequest) = cancelJourneySuspend(request)

    suspend fun fetchCancelReasons(request: CancelReasonRequest) = fetchCancelReasonsSuspend(request)

    suspend fun fetchIssues(request: IssueRequest) = fetchIssuesSuspend(request)

    suspend fun reportIssue(request: ReportIssueRequest) = ReportIssue(this, request)()

    suspend fun rateCustomer(request: RateCustomerRequest) = RateCustomer(this, request)()

    suspend fun fetchJourneyDetails(request: JourneyDetailRequest) = GetJourneyDetails(this, request)()

    suspend fun fetchJourneyStatus(request: JourneyDetailRequest) = GetJourneyStatus(this, request)()

    /**
     * Wrapping in safeApiCall routes the result through the base class's handling.
     */
    suspend fun getAvailableJourney() = safeApiCall { getAvailableJourneySuspend() }

    suspend fun getForegroundJourney() = safeApiCall { GetForegroundJourney(this)() }

    /**
     * Delegates to getAvailableJourney, so it gets the same safeApiCall wrapping.
     */
    suspend fun fetchAvailableJourneyFromCloud() = getAvailableJourney()
}
