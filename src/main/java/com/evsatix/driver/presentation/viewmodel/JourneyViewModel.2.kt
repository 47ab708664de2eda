package com.evsatix.driver.presentation.viewmodel

import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.AppLogger
import util.LiveDataHelper
import util.ModeType
import util.ServerTimeOffsetHelper
import util.ServiceType
import util.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.data.model.request.CancelReasonRequest
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.model.request.CompleteJourneyRequest
import com.evsatix.driver.data.model.request.ConfirmModeRequest
import com.evsatix.driver.data.model.request.Filter
import com.evsatix.driver.data.model.request.IssueRequest
import com.evsatix.driver.data.model.request.JourneyDetailRequest
import com.evsatix.driver.data.model.request.RateCustomerRequest
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.model.request.ReportIssueRequest
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.model.response.journey.JourneyStatusResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.ScheduledBannerParams
import route.RouteInfoStore
import repository.JourneyRepository
import mode.ModeCalculator
import mode.ModeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Holds the driver's current-journey state. Most of it is persisted through SharedPreferencesUtil,
 * and each network result is exposed as LiveData. Network work runs on Dispatchers.IO, so every
 * update uses postValue rather than setValue.
 */
class JourneyViewModel(
    private val journeyRepository: JourneyRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil,
    private val geocoder: Geocoder,
) : ViewModel() {

    companion object {
        private val TAG = JourneyViewModel::class.java.simpleName
    }

    private val modeHelper = ModeHelper()

    fun buildModeList(modeOptions: ArrayList<PackageModesAvailable>): List<ModeUIOption> =
        modeHelper.buildModes(modeOptions)

    /**
     * Filled only through handleJourneyDetails. Network fetches go to journeyDetailsFetchLiveData
     * instead.
     */
    private val _journeyDetails = MutableLiveData<JourneyDetailsResponse>()
    val journeyDetailsData: LiveData<JourneyDetailsResponse> = _journeyDetails

    private val _confirmModes = MutableLiveData<Resource<*>>()
    val confirmModesData: LiveData<Resource<*>> = _confirmModes

    private val _acceptLiveData = MutableLiveData<Resource<*>>()
    val acceptJourneyData: LiveData<Resource<*>> = _acceptLiveData

    private val _foregroundApi = MutableLiveData<Resource<*>>()
    val foregroundApiData: LiveData<Resource<*>> = _foregroundApi

    private val _locationUpdate = MutableLiveData<String?>()
    val locationUpdateLiveData: LiveData<String?> = _locationUpdate

    private val _changeJourneyStatus = MutableLiveData<Resource<*>>()
    val changeJourneyStatusData: LiveData<Resource<*>> = _changeJourneyStatus

    private val _rateCustomerData = MutableLiveData<Resource<*>>()
    val rateCustomerData: LiveData<Resource<*>> = _rateCustomerData

    private val _cancelReasonsData = MutableLiveData<Resource<*>>()
    val cancelReasonsData: LiveData<Resource<*>> = _cancelReasonsData

    private val _issuesData = MutableLiveData<Resource<*>>()
    val issuesData: LiveData<Resource<*>> = _issuesData

    private val _reportIssueData = MutableLiveData<Resource<*>>()
    val reportIssueData: LiveData<Resource<*>> = _reportIssueData

    private val _cancelJourneyData = MutableLiveData<Resource<*>>()
    val cancelJourneyData: LiveData<Resource<*>> = _cancelJourneyData

    private val _completeJourney = MutableLiveData<Resource<*>>()
    val completeJourneyData: LiveData<Resource<*>> = _completeJourney

    private val _rejectJourneyData = MutableLiveData<Resource<*>>()
    val rejectJourneyData: LiveData<Resource<*>> = _rejectJourneyData

    private val _journeyStatusLive = MutableLiveData<Int>()
    val journeyStatusData: LiveData<Int> = _journeyStatusLive

    private val _scheduledBannerLive = MutableLiveData<ScheduledBannerParams>()
    val scheduledBannerData: LiveData<ScheduledBannerParams> = _scheduledBannerLive

    fun handleJourneyDetails(journeyDetailsResp: JourneyDetailsResponse) {
        // The id is written synchronously before postValue runs. Observers woken by the post
        // therefore already see the new id through getSelectedJourneyId().
        setSelectedJourneyId(journeyDetailsResp.data.refJourneyId)
        _journeyDetails.postValue(journeyDetailsResp)
    }

    private val modeCalculator = ModeCalculator()

    fun getModeOptions(currentJourneyStatus: Int, customerPhone: String): List<Pair<String, Boolean>> =
        modeCalculator.calculateModeOptions(currentJourneyStatus, customerPhone, getVehicleCategoryType())

    fun getBannerModes(params: ScheduledBannerParams) =
        modeCalculator.getBannerModes(params)

    fun getServerTimeOffset(): Long {
        return ServerTimeOffsetHelper.offset(sharedPreferencesUtil)
    }

    fun isNoteRead(): Boolean {
        return sharedPreferencesUtil.getBoolean("is_note_read", false)
    }

    fun setNoteRead(value: Boolean) {
        sharedPreferencesUtil.putBoolean("is_note_read", value)
    }

    fun clearSession() {
        sharedPreferencesUtil.clearSession()
    }

    private val _journeyDetailsFetch = MutableLiveData<Resource<*>>()
    val journeyDetailsFetchLiveData: LiveData<Resource<*>> = _journeyDetailsFetch


    fun getSelectedVehicleId() = sharedPreferencesUtil.getString("selected_vehicle_id", "")

    fun getLastLocation(): Location? {
        return sharedPreferencesUtil.getLastLocation()
    }

    // Returns the stored post-location timestamp; defaults to 0.
    fun getLastPostLocationTime(): Long {
        return try {
            sharedPreferencesUtil.getLong("post_location_time", 0L)
        } catch (e: ClassCastException) {
            // The value may be stored as a string; rewrite it as a long.
            AppLogger.error(TAG, "getLastSendTime: ${e.message}")
            val s = sharedPreferencesUtil.getString("post_location_time", "0")
            // toLong throws NumberFormatException when the stored text is not a whole number, and
            // nothing here catches it. After a successful rewrite, later getLong reads on this key
            // stop throwing.
            sharedPreferencesUtil.putLong("post_location_time", s.toLong())
            s.toLong()
        }
    }

    fun isDriverOnline(): Boolean = sharedPreferencesUtil.isDriverOnline()

    fun setDriverOccupied(occupied: Boolean) {
        // The write runs on a background coroutine. A call to isDriverOccupied() made straight
        // after this may still return the previous value.
        viewModelScope.launch(Dispatchers.IO) {
            sharedPreferencesUtil.putBoolean("driver_occupied", occupied)
        }
    }

    fun isDriverOccupied() = sharedPreferencesUtil.getBoolean("driver_occupied", false)

    fun setDriverId(driverId: String) {
        sharedPreferencesUtil.putString("driver_id", driverId)
    }

    fun setDriverOnTrip(type: Boolean) {
        sharedPreferencesUtil.putBoolean("is_driver_on_trip", type)
    }

    fun setSelectedJourneyId(journeyId: String) {
        sharedPreferencesUtil.putString("selected_journey_id", journeyId)
    }

    fun getSelectedJourneyId(): String = sharedPreferencesUtil.getString("selected_journey_id", "")

    fun clearSelectedJourneyId() {
        // Clears by writing an empty string, which matches the default getSelectedJourneyId()
        // returns when nothing is stored.
        sharedPreferencesUtil.putString("selected_journey_id", "")
    }

    fun setLastLocation(location: Location) {
        sharedPreferencesUtil.setLastLocation(location)
    }

    fun setVehicleCategoryType(value: Int) {
        sharedPreferencesUtil.setVehicleCategoryType(value)
    }

    /**
     * The default is evaluated on each call, not once when the class is created.
     */
    fun setPostLocationTime(timeInMillis: Long = getServerTimeOffset()) {
        sharedPreferencesUtil.putLong("post_location_time", timeInMillis)
    }

    /**
     * The default coordinates are read from the stored location on every call. With no longitude
     * nothing is looked up and null is posted. With no latitude, fetchAddress itself returns null,
     * which is posted as well.
     */
    fun lookupAddress(
        geocoder: Geocoder,
        latitude: Double? = getLastLocation()?.latitude,
        longitude: Double? = getLastLocation()?.longitude,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val address = longitude?.let { fetchAddress(geocoder, latitude, it) }
                _locationUpdate.postValue(address)
            } catch (e: Exception) {
                // A geocoder failure is only logged, and locationUpdateLiveData keeps its previous
                // value.
                AppLogger.error(TAG, "lookupAddress ${e.message}")
            }
        }
    }

    fun getCurrentAddress(): String {
        return sharedPreferencesUtil.getString("current_address", "")
    }

    /**
     * @param pickupTimeInMillis pickup time to compare with the current server-adjusted time
     */
    fun isPickupInFuture(pickupTimeInMillis: Long): Boolean {
        return getServerTimeOffset() > pickupTimeInMillis
    }

    fun getRefVehicleCategoryId() = sharedPreferencesUtil.getString("refVehicleCategoryId", "")

    fun getServiceType(): String {
        // When the stored value does not parse, the ON_DEMAND value is returned, so callers never
        // get null.
        return ServiceType.parse(sharedPreferencesUtil.getServiceType()) ?: ServiceType.ON_DEMAND.value()
    }

    fun getVehicleCategoryType(): Int {
        return sharedPreferencesUtil.getVehicleCategoryType()
    }

    fun getSharedPreferencesUtil(): SharedPreferencesUtil {
        return sharedPreferencesUtil
    }

    fun getGeocoder(): Geocoder {
        return geocoder
    }

    fun clearPreferences() {
        sharedPreferencesUtil.clearPreferences()
    }

    /**
     * @param acceptJourney AcceptJourney
     * Build up the request in the viewModel so its gets references of details
     * from the SharedPrefs.
     */
    fun acceptJourney(acceptJourney: AcceptJourney) {
        AppLogger.log("API Call", acceptJourney.toString())
        // Loading is posted before the coroutine starts, so observers see it even if the launch is
        // delayed.
        _acceptLiveData.postValue(Resource.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The address comes from the last stored location. With no stored location, or
                // when geocoding finds nothing, the request keeps the default location text.
                val address = getLastLocation()?.let {
                    fetchAddress(getGeocoder(), getLastLocation()?.latitude, it.longitude)
                }
                if (address != null) AppLogger.log("Geocoder Address", address)
                // The request object is mutated here, so the location and vehicle category must be
                // set before it is handed to the repository.
                acceptJourney.setLocation(address ?: RouteInfoStore.defaultLocation())
                acceptJourney.setVehicleCategoryType(getSharedPreferencesUtil().getVehicleCategoryType())
                val response = journeyRepository.acceptJourney(acceptJourney)
                _acceptLiveData.postValue(response.convertResource(response))
            } catch (e: Exception) {
                AppLogger.error(TAG, "acceptJourney ${e.message}")
                // Only HttpException is turned into Resource.Error. Any other exception is only
                // logged, so acceptJourneyData keeps the Loading value posted before the launch.
                when (e) {
                    is HttpException -> _acceptLiveData.postValue(
                        Resource.Error(e.message.toString())
                    )
                }
            }
        }
    }

    fun postJourneyStatus(value: Int) {
        LiveDataHelper.postValue(_journeyStatusLive, value)
    }

    /**
     * The default id is read when the call is made. It is an empty string when no journey is
     * selected or after clearSelectedJourneyId().
     */
    fun requestJourneyStatus(refJourneyId: String = getSelectedJourneyId()) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchJourneyStatus(refJourneyId)
        }
    }

    /**
     * The same default rule applies: the stored selected id, or an empty string.
     */
    fun requestJourneyDetails(refJourneyId: String = getSelectedJourneyId()) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchJourneyDetailsRemote(refJourneyId)
        }
    }

    fun requestCancelReasons(journeyStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            //fetch them remotely
            fetchCancelReasonsRemote(journeyStatus)
        }
    }

    fun requestIssues() {
        viewModelScope.launch(Dispatchers.IO) {
            callFetchIssues(
                issueRequest = IssueRequest(
                    Filter(),
                    10,
                    0
                )
            )
        }
    }

    /**
     * Marks arrival at an intermediate stop.
     */
    fun stopArrived(
        request: ChangeJourneyStatusRequest,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike acceptJourney, Loading is posted from inside the coroutine, on the IO thread.
            _changeJourneyStatus.postValue(Resource.Loading)
            try {
                val address = getLastLocation()?.let {
                    fetchAddress(getGeocoder(), getLastLocation()?.latitude, it.longitude)
                }
                if (address != null) AppLogger.log("Geocoder Address", address)
                request.setLocation(address ?: RouteInfoStore.defaultLocation())
                val response = journeyRepository.stopArrive(request)
                _changeJourneyStatus.postValue(response.convertResource(response))
            } catch (e: Exception) {
                AppLogger.error(TAG, "stopArrived ${e.message}")
                AppLogger.log("API Call", "stopOneArrived: ${e.message}")
                // Every exception type is posted as Resource.Error here, so the Loading state
                // always ends.
                _changeJourneyStatus.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Arguments are positional, with latitude, location, then longitude. The location starts as
     * the default and is replaced by the geocoded address in stopArrived and
     * callUpdateJourneyStatus.
     */
    fun buildChangeJourneyStatusRequest(): ChangeJourneyStatusRequest {
        return ChangeJourneyStatusRequest(
            sharedPreferencesUtil.getLastLocation()?.latitude,
            RouteInfoStore.defaultLocation(),
            sharedPreferencesUtil.getLastLocation()?.longitude,
            getSelectedJourneyId(),
            sharedPreferencesUtil.getString("selected_vehicle_id", ""),
            sharedPreferencesUtil.getVehicleCategoryType()
        )
    }

    /**
     * The dropoff location starts as the default. submitCompleteJourney overwrites it with the
     * geocoded address when one is found.
     */
    fun buildCompleteJourneyRequest(): CompleteJourneyRequest {
        return CompleteJourneyRequest(
            RouteInfoStore.defaultLocation(),
            sharedPreferencesUtil.getLastLocation()?.latitude,
            sharedPreferencesUtil.getLastLocation()?.longitude,
            getSelectedJourneyId(),
        )
    }

    fun postScheduledBanner(params: ScheduledBannerParams) {
        _scheduledBannerLive.postValue(params)
    }

    fun changeJourneyStatus(
        type: String,
        request: ChangeJourneyStatusRequest,
    ) {
        AppLogger.log(TAG, "status being updated: $type, request: $request")
        viewModelScope.launch(Dispatchers.IO) {
            callUpdateJourneyStatus(type, request)
        }
    }

    fun completeJourneyAsync(completeJourneyRequest: CompleteJourneyRequest) {
        AppLogger.log("Journey Updates", "completeJourney: $completeJourneyRequest")
        viewModelScope.launch(Dispatchers.IO) {
            submitCompleteJourney(completeJourneyRequest)
        }
    }

    fun sendCustomerRating(rateComment: String, rating: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            callRateCustomer(RateCustomerRequest(rating, rateComment))
        }
    }

    fun submitReportIssue(issueId: Int?, pair: Pair<*, *>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both pair elements must be Strings. These casts run outside callReportIssue's try
            // block, so a failed cast is not turned into a Resource.Error.
            val issueRequest = ReportIssueRequest(
                issueId,
                pair.first as String,
                pair.second as String,
                getSelectedJourneyId()
            )
            callReportIssue(issueRequest)
        }
    }

    fun cancelJourney(strParams: Triple<String, String, String>) {
        // The request is built on the calling thread before the launch. The location and journey
        // id are therefore taken at call time, not when the network call runs.
        val cancelRequest = CancelJourneyRequest(
            strParams.first,
            RouteInfoStore.defaultLocation(),
            sharedPreferencesUtil.getLastLocation()?.latitude,
            sharedPreferencesUtil.getLastLocation()?.longitude,
            strParams.second,
            strParams.third,
            getSelectedJourneyId(),
        )
        viewModelScope.launch(Dispatchers.IO) {
            callCancelJourney(cancelRequest)
        }
    }

    fun getCurrentRating() = sharedPreferencesUtil.getString("current_rating", "0.0")

    fun setArrivedTime(time: Long) = sharedPreferencesUtil.putLong("arrived_time", time)

    fun getArrivedTime() = sharedPreferencesUtil.getLong("arrived_time", 0L)

    fun getElapsedRealTime() = sharedPreferencesUtil.getElapsedRealTime()

    fun getElapsedRealTimeOffset(): Long {
        return sharedPreferencesUtil.getLong("elapsed_real_time_offset", 0L)
    }

    /**
     * The rating is stored as text, so getCurrentRating() returns it as a String with "0.0" as the
     * default.
     */
    fun submitRating(rating: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getSharedPreferencesUtil().putString("current_rating", rating)
        }
    }

    fun rejectJourney(rejectJourneyRequest: RejectJourneyRequest) {
        // These fields are written into the caller's request object before the coroutine starts.
        // The caller sees the changes too.
        rejectJourneyRequest.latitude = sharedPreferencesUtil.getLastLocation()?.latitude
        rejectJourneyRequest.longitude = sharedPreferencesUtil.getLastLocation()?.longitude
        rejectJourneyRequest.refVehicleCategoryId = sharedPreferencesUtil.getString("refVehicleCategoryId", "")
        viewModelScope.launch(Dispatchers.IO) {
            _rejectJourneyData.postValue(Resource.Loading)
            try {
                val response = journeyRepository.rejectJourney(rejectJourneyRequest)
                _rejectJourneyData.postValue(response.convertResource(response))
            } catch (e: Exception) {
                AppLogger.error(TAG, "rejectJourney ${e.message}")
                when (e) {
                    is HttpException -> _rejectJourneyData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    fun getForegroundApi() {
        AppLogger.log(TAG, "getForegroundAPI")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = journeyRepository.foregroundApi()
                val result = response.convertResource(response)
                _foregroundApi.postValue(result)
            } catch (e: Exception) {
                AppLogger.error(TAG, "getForegroundAPI ${e.message}")
                when (e) {
                    is HttpException -> {
                        _foregroundApi.postValue(
                            Resource.Error(e.message.toString())
                        )
                    }
                }
            }
        }
    }

    fun confirmModes(type: ModeType, refJourneyId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is posted inside the try, so building the request and the call share one
                // error path.
                _confirmModes.postValue(Resource.Loading)
                val confirmModeRequest = ConfirmModeRequest(
                    type.code(),
                    refJourneyId
                )
                val response = journeyRepository.confirmModes(confirmModeRequest)
                val result = response.convertResource(response)
                _confirmModes.postValue(result)
            } catch (e: Exception) {
                AppLogger.error(TAG, "confirm modes setup ${e.message}")
                when (e) {
                    is HttpException -> {
                        _confirmModes.postValue(
                            Resource.Error(e.message.toString())
                        )
                    }
                }
            }
        }
    }

    fun clearChangeJourneyStatusResult() {
        // LiveData hands its last value to each new observer. Posting EmptyList stops a returning
        // screen from reacting to an old result again.
        _changeJourneyStatus.postValue(Resource.EmptyList)
    }

    fun clearCompleteJourneyResult() {
        _completeJourney.postValue(Resource.EmptyList)
    }

    fun clearCancelJourneyResult() {
        _cancelJourneyData.postValue(Resource.EmptyList)
    }

    fun setRideForGuest(guest: Boolean) {
        sharedPreferencesUtil.putBoolean("is_ride_for_guest", guest)
    }

    fun isRideForGuest(): Boolean {
        return sharedPreferencesUtil.getBoolean("is_ride_for_guest", false)
    }

    fun isSetupModesDone(): Boolean = sharedPreferencesUtil.getBoolean("are_setup_modes_done", false)

    fun setSetupModesDone(value: Boolean) {
        sharedPreferencesUtil.putBoolean("are_setup_modes_done", value)
    }

    fun isAddOnsDone(): Boolean = sharedPreferencesUtil.getBoolean("are_add_ons_done", false)

    fun setAddOnsDone(value: Boolean) {
        sharedPreferencesUtil.putBoolean("are_add_ons_done", value)
    }

    private suspend fun callUpdateJourneyStatus(type: String, request: ChangeJourneyStatusRequest) {
        _changeJourneyStatus.postValue(Resource.Loading)
        try {
            val address = getLastLocation()?.let {
                fetchAddress(geocoder, getLastLocation()?.latitude, it.longitude)
            }
            if (address != null) AppLogger.log("Geocoder Address", address)
            // Unlike the other status calls, the fallback here is the stored current address
            // rather than RouteInfoStore.defaultLocation().
            request.setLocation(address ?: getCurrentAddress())
            // A type string that matches none of these paths gives a null response. That null is
            // then posted as-is to changeJourneyStatusData, replacing the Loading value.
            val response = when (type) {
                "driver/journey/arrive" -> journeyRepository.arriveJourney(request)
                "driver/journey/stopArrive" -> journeyRepository.stopArrive(request)
                "driver/journey/start" -> journeyRepository.startJourney(request)
                "driver/journey/onRoute" -> journeyRepository.onRoute(request)
                else -> null
            }
            // Each journeyRepository response converts itself; a null response skips conversion.
            val convertedResponse = response?.let { it.convertResource(it) }
            _changeJourneyStatus.postValue(convertedResponse)
        } catch (e: Exception) {
            AppLogger.error(TAG, "changeJourneyStatus ${e.message}")
            AppLogger.log("API Call", "changeJourneyStatus: ${e.message}")
            _changeJourneyStatus.postValue(Resource.Error(e.message.toString()))
        }
    }

    // Reverse-geocodes the coordinates into a single address line; null when no latitude is known.
    private suspend fun fetchAddress(geocoder: Geocoder, latitude: Double?, longitude: Double) = withContext(Dispatchers.IO) {
        // Only the first match and its first address line are used. An empty or null result list
        // also gives null. getFromLocation blocks while it looks the address up, which is why this
        // runs on Dispatchers.IO.
        latitude?.let { geocoder.getFromLocation(it, longitude, 1)?.firstOrNull()?.getAddressLine(0) }
    }

    private suspend fun submitCompleteJourney(request: CompleteJourneyRequest) {
        _completeJourney.postValue(Resource.Loading)
        try {
            val address = getLastLocation()?.let {
                fetchAddress(geocoder, getLastLocation()?.latitude, it.longitude)
            }
            if (address != null) AppLogger.log("Geocoder Address", address)
            request.setDropoffLocation(address ?: RouteInfoStore.defaultLocation())
            val response =
                journeyRepository.completeJourney(request)
            _completeJourney.postValue(response.convertResource(response))
        } catch (e: Exception) {
            AppLogger.error(TAG, "completeJourneyCall ${e.message}")
            // Only HttpException posts Resource.Error. Other exceptions leave completeJourneyData
            // at Loading.
            when (e) {
                is HttpException -> _completeJourney.postValue(
                    Resource.Error(e.message.toString())
                )
            }
        }
    }

    private suspend fun fetchJourneyDetailsRemote(refJourneyId: String) {
        AppLogger.log(TAG, "fetchJourneyDetails: $refJourneyId")
        _journeyDetailsFetch.postValue(Resource.Loading)
        try {
            val response = journeyRepository.journeyDetails(
                JourneyDetailRequest(refJourneyId)
            )
            val resp = response.convertResource(response)
            _journeyDetailsFetch.postValue(resp)
        } catch (e: Exception) {
            AppLogger.error(TAG, "fetchJourneyDetails ${e.message}")
            // Only an HttpException replaces the Loading value with an error.
            when (e) {
                is HttpException -> _journeyDetailsFetch.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    private suspend fun fetchJourneyStatus(refJourneyId: String) {
        // There is no try/catch in this method, so a repository exception is not handled here and
        // nothing is posted. Only a Success that carries a non-null journeyStatus updates
        // journeyStatusData; any other result leaves it unchanged.
        val result = journeyRepository.journeyStatus(
            JourneyDetailRequest(refJourneyId)
        )
        val response = result.convertResource(result)
        when (response) {
            is Resource.Success -> {
                (response.data as JourneyStatusResponse?)?.data?.journeyStatus?.let {
                    _journeyStatusLive.postValue(it)
                }
            }
            else -> {
            }
        }
    }

    private suspend fun fetchCancelReasonsRemote(journeyStatus: Int) {
        // Only an HttpException replaces Loading with an error. Other exceptions are only logged.
        _cancelReasonsData.postValue(Resource.Loading)
        try {
            val response = journeyRepository.cancelReasons(
                CancelReasonRequest(journeyStatus)
            )
            _cancelReasonsData.postValue(response.convertResource(response))
        } catch (e: Exception) {
            AppLogger.error(TAG, "fetchReasonsListFromRemote ${e.message}")
            when (e) {
                is HttpException -> _cancelReasonsData.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    private suspend fun callFetchIssues(issueRequest: IssueRequest) {
        // Only an HttpException replaces Loading with an error. Other exceptions are only logged.
        _issuesData.postValue(Resource.Loading)
        try {
            val response = journeyRepository.fetchIssues(issueRequest)
            val resource = response.convertResource(response)
            _issuesData.postValue(resource)
        } catch (e: Exception) {
            AppLogger.error(TAG, "callFetchIssues ${e.message}")
            when (e) {
                is HttpException -> {
                    _issuesData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    private suspend fun callRateCustomer(rateCustomerRequest: RateCustomerRequest) {
        // Only an HttpException replaces Loading with an error. Other exceptions are only logged.
        _rateCustomerData.postValue(Resource.Loading)
        try {
            val response = journeyRepository.rateCustomer(rateCustomerRequest)
            val resource = response.convertResource(response)
            _rateCustomerData.postValue(resource)
        } catch (e: Exception) {
            AppLogger.error(TAG, "callRateCustomer ${e.message}")
            when (e) {
                is HttpException -> {
                    _rateCustomerData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    private suspend fun callReportIssue(reportIssueRequest: ReportIssueRequest) {
        // Only an HttpException replaces Loading with an error. Other exceptions are only logged.
        _reportIssueData.postValue(Resource.Loading)
        try {
            val response = journeyRepository.reportIssue(reportIssueRequest)
            val resource = response.convertResource(response)
            _reportIssueData.postValue(resource)
        } catch (e: Exception) {
            AppLogger.error(TAG, "callReportIssue ${e.message}")
            when (e) {
                is HttpException -> {
                    _reportIssueData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    private suspend fun callCancelJourney(cancelRequest: CancelJourneyRequest) {
        // Only an HttpException replaces Loading with an error. Other exceptions are only logged.
        _cancelJourneyData.postValue(Resource.Loading)
        try {
            val response = journeyRepository.cancelJourney(cancelRequest)
            val resource = response.convertResource(response)
            _cancelJourneyData.postValue(resource)
        } catch (e: Exception) {
            AppLogger.error(TAG, "cancelJourneyCall ${e.message}")
            when (e) {
                is HttpException -> {
                    _cancelJourneyData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

}
