/*
 * Holds the driver's journey state for the journey screens. Suspend functions call
 * JourneyRepository through safeApiCall, convert the response with convertResource, and post
 * Loading and then the result to a LiveData of their own. The plain functions launch those calls
 * in viewModelScope, mostly on Dispatchers.IO, and return at once. State shared across calls lives
 * in AppPrefs: the selected journey id, last known location, current address and onboarding flags
 * written here are read back when status and completion requests are built and when the status
 * poll runs. Several public properties are aliases of one backing LiveData, so a post through one
 * is seen through the other.
 */
package app.viewmodel

import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AppPrefs
import app.audio.ConfirmModeParams
import app.audio.JourneyType
import app.audio.RemoteLogger
import app.config.AppConfig
import app.data.repository.JourneyRepository
import app.data.repository.RemoteAppConfigProvider
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.data.model.request.CancelReasonRequest
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.model.request.CompleteJourneyRequest
import com.evsatix.driver.data.model.request.IssueRequest
import com.evsatix.driver.data.model.request.JourneyDetailRequest
import com.evsatix.driver.data.model.request.RateCustomerRequest
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.model.request.ReportIssueRequest
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.model.response.journey.JourneyStatusResponse
import com.evsatix.driver.data.model.response.journey.AddOn
import com.evsatix.driver.data.model.response.journey.Modes
import com.evsatix.driver.data.model.response.journey.Option
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.ModeSetupUiModel
import com.evsatix.driver.domain.model.ScheduledBannerParams
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The constructor's geocoder is used by changeJourneyStatus and completeJourney, while
 * updateCurrentAddress uses the geocoder passed to it.
 */
class JourneyViewModel (
val remoteDataSource: JourneyRepository,
val remoteConfigRepository: RemoteAppConfigProvider,
val sharedPreferencesUtil: AppPrefs,
val geocoder: android.location.Geocoder
) : ViewModel() {
    /**
     * Keeps the startJourneyUpdates poll running; onCleared sets it to false, so the loop stops at
     * its next check.
     */
    var isJourneyActive = false

    /**
     * Internal rather than private, so other code in the module can post to it; the other internal
     * backing fields below work the same way.
     */
    internal val _journeyDetailsState = MutableLiveData<Resource<*>>()
    val journeyDetailsStateLive: LiveData<Resource<*>> get() = _journeyDetailsState
    private val _journeyDetailsResponse = MutableLiveData<JourneyDetailsResponse>()
    val journeyDetailsResponse: LiveData<JourneyDetailsResponse> get() = _journeyDetailsResponse

    private val _startJourneyResult = MutableLiveData<Resource<*>>()
    val startJourneyResultLive: LiveData<Resource<*>> get() = _startJourneyResult
    private val _journeyStatusResult = MutableLiveData<Resource<*>>()
    val journeyStatusResultLive: LiveData<Resource<*>> get() = _journeyStatusResult
    internal val _journeyStatusCode = MutableLiveData<Resource<*>>()
    val journeyStatusCodeLive: LiveData<Resource<*>> get() = _journeyStatusCode
    private val _cancelReasonsResult = MutableLiveData<Resource<*>>()
    val cancelReasonsResultLive: LiveData<Resource<*>> get() = _cancelReasonsResult
    internal val _issueReportResult = MutableLiveData<Resource<*>>()
    val issueReportResultLive: LiveData<Resource<*>> get() = _issueReportResult
    internal val _rateCustomerResult = MutableLiveData<Resource<*>>()
    val rateCustomerResultLive: LiveData<Resource<*>> get() = _rateCustomerResult
    internal val _cancelJourneyResult = MutableLiveData<Resource<*>>()
    val cancelJourneyResultLive: LiveData<Resource<*>> get() = _cancelJourneyResult
    internal val _changeStatusResult = MutableLiveData<Resource<*>>()
    val changeStatusResultLive: LiveData<Resource<*>> get() = _changeStatusResult

    private val _rateCustomerLiveResponse = MutableLiveData<Resource<*>>()
    val rateCustomerLiveState: LiveData<Resource<*>> get() = _rateCustomerLiveResponse
    private val _cancelReasonsLive = MutableLiveData<Resource<*>>()
    val cancelReasonsLiveState: LiveData<Resource<*>> get() = _cancelReasonsLive
    private val _fetchIssuesResult = MutableLiveData<Resource<*>>()
    val fetchIssuesResultLive: LiveData<Resource<*>> get() = _fetchIssuesResult
    private val _reportIssueResult = MutableLiveData<Resource<*>>()
    val reportIssueResultLive: LiveData<Resource<*>> get() = _reportIssueResult
    private val _cancelJourneyLive = MutableLiveData<Resource<*>>()
    val cancelJourneyLiveState: LiveData<Resource<*>> get() = _cancelJourneyLive
    private val _completeJourneyResult = MutableLiveData<Resource<*>>()
    val completeJourneyResultLive: LiveData<Resource<*>> get() = _completeJourneyResult
    internal val _dropoffResult = MutableLiveData<Resource<*>>()
    val dropoffResultLive: LiveData<Resource<*>> get() = _dropoffResult
    /**
     * Holds the plain status number from fetchJourneyStatus and setJourneyStatus, not a Resource.
     */
    private val _journeyStatusValue = MutableLiveData<Int>()
    val journeyStatusValueLive: LiveData<Int> get() = _journeyStatusValue
    private val _vehicleResult = MutableLiveData<Resource<*>>()
    val vehicleResultLive: LiveData<Resource<*>> get() = _vehicleResult
    private val _addressResult = MutableLiveData<Resource<*>>()
    val addressResultLive: LiveData<Resource<*>> get() = _addressResult
    private val _locationResult = MutableLiveData<Resource<*>>()
    val locationResultLive: LiveData<Resource<*>> get() = _locationResult

    /**
     * Both properties return the same AppPrefs instance that was passed to the constructor.
     */
    val preferences: AppPrefs get() = sharedPreferencesUtil
    val sessionPrefs: AppPrefs get() = sharedPreferencesUtil
    var isHomeVisible = false
    /**
     * These four expose backing fields as MutableLiveData, so callers can post to them. Each one
     * is the same object as a read-only property above: for example, journeyResource is
     * changeStatusResultLive's field and bookingResource is completeJourneyResultLive's field.
     */
    val cancelReasonsResult: MutableLiveData<Resource<*>> get() = _cancelReasonsResult
    val cancelJourneyLive: MutableLiveData<Resource<*>> get() = _cancelJourneyLive
    val journeyResource: MutableLiveData<Resource<*>> get() = _changeStatusResult
    val bookingResource: MutableLiveData<Resource<*>> get() = _completeJourneyResult
    // getForegroundAPI and getAvailableJourney post their results here.
    val activeForegroundJourney: LiveData<Resource<*>> get() = _issueReportResult
    val availableJourney: LiveData<Resource<*>> get() = _rateCustomerResult
    // Handed to the modes and add-ons sheets by the journey screen.
    val modesLiveData = MutableLiveData<Modes?>()
    val addOnsLiveData = MutableLiveData<ArrayList<AddOn>>()
    val clickEvent = MutableLiveData<Boolean>()
    val currentLocation = MutableLiveData<Location>()
    // The scheduled journey banner
    val vehicleResult = MutableLiveData<ScheduledBannerParams>()
    /**
     * A read-only view of vehicleResult, which postScheduledBanner fills; this vehicleResult is a
     * different field from _vehicleResult.
     */
    val scheduledBannerData: LiveData<ScheduledBannerParams> get() = vehicleResult
    val addressResult = MutableLiveData<Boolean>()
    // The address found by updateCurrentAddress, null when none was found.
    private val _updateResult = MutableLiveData<String?>()
    val updateResultLive: LiveData<String?> get() = _updateResult

    /**
     * Posts Loading first and then the converted response. Only an HttpException is posted as an
     * Error; any other exception is only logged. rateCustomer, reportIssue, cancelJourney,
     * fetchJourneyDetails, fetchCancelReasons and completeJourney follow the same pattern, each on
     * its own LiveData.
     */
    suspend fun fetchIssues(request: IssueRequest) {
        _fetchIssuesResult.postValue(Resource.Loading)
        try {
            val response = remoteDataSource.safeApiCall { remoteDataSource.fetchIssues(request = request) }
            val output =  response.convertResource(response)
            _fetchIssuesResult.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "callFetchIssues ${e.message}")
            if (e is HttpException)
                _fetchIssuesResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Posts to rateCustomerLiveState, backed by _rateCustomerLiveResponse, not to
     * rateCustomerResultLive, which shares its field with availableJourney.
     */
    suspend fun rateCustomer(request: RateCustomerRequest,) {
        _rateCustomerLiveResponse.postValue(Resource.Loading)
        try {
            val response = remoteDataSource.safeApiCall { remoteDataSource.rateCustomer(request = request) }
            val output: Resource<*> = response.convertResource(response)
            _rateCustomerLiveResponse.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "callRateCustomer ${e.message}")
            if (e is HttpException)
                _rateCustomerLiveResponse.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Posts to reportIssueResultLive; issueReportResultLive is a separate field, the one behind
     * activeForegroundJourney.
     */
    suspend fun reportIssue(request: ReportIssueRequest) {
        _reportIssueResult.postValue(Resource.Loading)
        try {
            val response = remoteDataSource.safeApiCall { remoteDataSource.reportIssue(request = request)  }
            val output: Resource<*> = response.convertResource(response)
            _reportIssueResult.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "callReportIssue ${e.message}")
            if (e is HttpException)
                _reportIssueResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Stores the id before posting, so getSelectedJourneyId, the status poll and the request
     * builders see the new id even before observers receive the details.
     */
    fun setJourneyDetails(journeyDetailsResp: JourneyDetailsResponse){
        saveSelectedJourneyId(journeyDetailsResp.data.refJourneyId)
        _journeyDetailsResponse.postValue(journeyDetailsResp)
    }

    /**
     * Skips the post when the value matches the current one. With 3 stored, setJourneyStatus(3)
     * posts nothing and setJourneyStatus(4) posts 4. The value compared is the last one delivered,
     * not one still pending from postValue.
     */
    fun setJourneyStatus(value: Int) {
        if (_journeyStatusValue.value != value) {
            _journeyStatusValue.postValue(value)
        }
    }

    /**
     * The result goes to cancelJourneyLiveState, which is also exposed as the mutable
     * cancelJourneyLive; cancelJourneyResultLive is a separate field.
     */
    suspend fun cancelJourney(request: CancelJourneyRequest) {
        _cancelJourneyLive.postValue(Resource.Loading)
        try {
            val response = remoteDataSource.safeApiCall { remoteDataSource.cancelJourney(request) }
            val output: Resource<*> = response.convertResource(response)
            _cancelJourneyLive.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "cancelJourneyCall ${e.message}")
            if (e is HttpException)
                _cancelJourneyLive.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Unlike the other calls, every exception here is posted as an Error, not only an
     * HttpException.
     */
    suspend fun changeJourneyStatus(endpoint: String, request: ChangeJourneyStatusRequest) {
        Log.d("JourneyViewModel", "status being updated: $endpoint, request: $request")
        _changeStatusResult.postValue(Resource.Loading)
        try {
            val location = sharedPreferencesUtil.getLastKnownLocation()
            // Geocoding runs only when a stored location has a longitude; a null latitude is
            // passed on, and reverseGeocode turns it into 0.0.
            val suggested: String? =
                location?.longitude?.let { longitude ->
                    reverseGeocode(
                        geocoder = geocoder,
                        latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude,
                        longitude = longitude
                    )
                }
            suggested?.let { Log.d("Geocoder Address", it) }
            // An empty string from reverseGeocode is not null, so it is sent as is. Only null (no
            // stored location, or a geocoding failure) falls back to the stored current_address,
            // and to "" when that is unset.
            request.location = suggested ?: sharedPreferencesUtil.getStringOrDefault("current_address", "")

            // Only these four endpoints make a call; any other string leaves response null, so
            // null is posted after Loading.
            val response = when (endpoint) {
                "driver/journey/onRoute" ->
                    remoteDataSource.safeApiCall { remoteDataSource.changeToOnRoute(request = request) }

                "driver/journey/arrive" ->
                    remoteDataSource.safeApiCall{ remoteDataSource.changeToArrive(request = request) }

                "driver/journey/start" ->
                    remoteDataSource.safeApiCall{ remoteDataSource.changeToStart(request = request) }

                "driver/journey/stopArrive" ->
                    remoteDataSource.safeApiCall{ remoteDataSource.changeToStopArrive(request = request) }

                else -> null
            }
            val output: Resource<*>? = response?.convertResource(response)
            _changeStatusResult.postValue(output)

        } catch (e: Exception) {
            Log.e("JourneyViewModel", "changeJourneyStatus ${e.message}")
            _changeStatusResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Uses the same geocoding step as changeJourneyStatus, but falls back to
     * AppConfig.DEFAULT_ADDRESS instead of the stored current_address, and posts an Error only for
     * an HttpException.
     */
    suspend fun completeJourney(request: CompleteJourneyRequest) {
        _completeJourneyResult.postValue(Resource.Loading)
        try {
            val location = sharedPreferencesUtil.getLastKnownLocation()
            val suggested =
                location?.longitude?.let { longitude ->
                    reverseGeocode(
                        geocoder = geocoder,
                        latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude,
                        longitude = longitude
                    )
                }
            suggested?.let { Log.d("Geocoder Address", it) }
            request.dropoffLocation = suggested ?: AppConfig.DEFAULT_ADDRESS
            val response = remoteDataSource.safeApiCall { remoteDataSource.completeJourney(request = request) }
            val output: Resource<*> = response.convertResource(response)
            _completeJourneyResult.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "completeJourneyCall ${e.message}")
            if (e is HttpException)
                _completeJourneyResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Launches fetchJourneyDetails on IO and returns at once; the result arrives through
     * journeyDetailsStateLive.
     */
    fun requestJourneyById(journeyId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            journeyId.let { fetchJourneyDetails(journeyId = it) }
        }
    }

    /**
     * The result arrives only through journeyStatusValueLive, and only when the call succeeds.
     */
    fun requestJourneyStatus(journeyId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchJourneyStatus(journeyId)
        }
    }

    suspend fun fetchJourneyDetails(journeyId: String) {
        Log.d("JourneyViewModel", "fetchJourneyDetails: $journeyId")
        _journeyDetailsState.postValue(Resource.Loading)
        try {
            val request = JourneyDetailRequest(refJourneyId = journeyId)
            val response = remoteDataSource.safeApiCall { remoteDataSource.fetchJourneyDetails(request = request) }
            val output: Resource<*> = response.convertResource(response)
            _journeyDetailsState.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "fetchJourneyDetails ${e.message}")
            if (e is HttpException)
                _journeyDetailsState.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * Posts no Loading and nothing on failure or a null status; only a Success whose data carries
     * a journeyStatus updates journeyStatusValueLive. There is no try/catch here, so an exception
     * that escapes safeApiCall propagates to the caller's coroutine.
     */
    suspend fun fetchJourneyStatus(journeyId: String) {
        val request = JourneyDetailRequest(refJourneyId = journeyId)
        val response = remoteDataSource.safeApiCall { remoteDataSource.fetchJourneyStatus(request = request) }
        when(val output = response.convertResource(response)){
            is Resource.Success -> {
                (output.data as JourneyStatusResponse?)?.data?.journeyStatus?.let {
                    _journeyStatusValue.postValue(it)
                }
            }
            else -> { }
        }
    }

    /**
     * Posts to cancelReasonsLiveState; cancelReasonsResultLive and cancelReasonsResult share a
     * different field.
     */
    suspend fun fetchCancelReasons(userType: Int) {
        _cancelReasonsLive.postValue(Resource.Loading)
        try {
            val request = CancelReasonRequest(userType)
            val response = remoteDataSource.safeApiCall { remoteDataSource.fetchCancelReasons(request = request) }
            val output: Resource<*> = response.convertResource(response)
           _cancelReasonsLive.postValue(output)
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "fetchReasonsListFromRemote ${e.message}")
            if (e is HttpException)
                _cancelReasonsLive.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }

    /**
     * This stored location is the one read by the geocoding steps and by both request builders.
     */
    fun updateLocation(location: Location){
        sharedPreferencesUtil.saveLastKnownLocation(location = location)
    }

    /**
     * The write runs in a launched coroutine, so a call to isDriverOccupied right after this can
     * still return the old value.
     */
    fun updateDriverOccupied(isOccupied: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            sharedPreferencesUtil.setBooleanPref("driver_occupied", isOccupied)
        }
    }

    /**
     * Reads the raw preference with a default of false, using the key that updateDriverOccupied
     * writes.
     */
    fun isDriverOccupied(): Boolean {
        return sharedPreferencesUtil.prefs.getBoolean("driver_occupied", false)
    }

    /**
     * Each mode has its own key. isOnboardingDone reads the same three keys with a default of
     * false, so a mode never set counts as not done.
     */
    fun setOnboardingDone(confirmMode: ConfirmModeParams, value: Boolean) {
        when(confirmMode){
            ConfirmModeParams.ADDONS -> sharedPreferencesUtil.setBooleanPref("are_add_ons_done", value)
            ConfirmModeParams.MODES -> sharedPreferencesUtil.setBooleanPref("are_setup_modes_done", value)
            ConfirmModeParams.NOTES -> sharedPreferencesUtil.setBooleanPref("is_note_read", value)
        }
    }

    fun isOnboardingDone(confirmMode: ConfirmModeParams): Boolean  = when(confirmMode){
        ConfirmModeParams.ADDONS -> sharedPreferencesUtil.prefs.getBoolean("are_add_ons_done", false)
        ConfirmModeParams.MODES -> sharedPreferencesUtil.prefs.getBoolean("are_setup_modes_done", false)
        ConfirmModeParams.NOTES -> sharedPreferencesUtil.prefs.getBoolean("is_note_read", false)
    }

    fun isChatEnabled(): Boolean {
        val remote = remoteConfigRepository.getRemoteAppConfig()
        // A missing enableChat entry counts as enabled; a present value decides through toBoolean.
        return remote["enableChat"]?.toBoolean() ?: true
    }

    fun getSelectedJourneyId(): String{
        return sharedPreferencesUtil.getStringOrDefault("selected_journey_id", "")
    }

    fun saveSelectedJourneyId(id: String){
        sharedPreferencesUtil.setStringPref("selected_journey_id", id)
    }

    fun getVehicleCategoryId(): String{
        return sharedPreferencesUtil.getStringOrDefault("refVehicleCategoryId", "")
    }

    fun getCustomerChatVisible(): Boolean?{
        // Reads the last delivered details, so the result is null before setJourneyDetails' post
        // has landed, or when any link in the chain is null.
        return journeyDetailsResponse.value?.data?.customer?.isChatVisible
    }

    fun getJourneyType(): JourneyType {
        // The stored index defaults to 1, and an index that toJourneyType cannot map also falls
        // back to ON_DEMAND.
        val index = sharedPreferencesUtil.prefs.getInt("journey_type", 1)
        return JourneyType.toJourneyType(index)?:JourneyType.ON_DEMAND
    }

    // Current time corrected by the stored offset
    fun getAdjustedCurrentTime(): Long {
        // Subtracts the stored offset from the wall clock: with the clock at 10,000 ms and an
        // offset of 1,500, the result is 8,500. An unset offset (0) returns the plain clock.
        // getServerTimeMillis returns this same value.
        val offset = sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0L)
        return System.currentTimeMillis() - offset
    }

    fun updateCurrentAddress(geocoder: android.location.Geocoder) {
        // Latitude and longitude are read on the calling thread before the launch; without a
        // stored longitude nothing is geocoded and null is posted.
        val lat =  sharedPreferencesUtil.getLastKnownLocation()?.latitude
        val lng = sharedPreferencesUtil.getLastKnownLocation()?.longitude
        viewModelScope.launch(Dispatchers.IO){
            try {
                val address = lng?.let {
                    reverseGeocode(
                        geocoder = geocoder,
                        latitude = lat,
                        longitude = it
                    )
                }
                Log.d("JourneyViewModel", "address: $address")
                // Only a non-null address is stored as current_address, the fallback that
                // changeJourneyStatus uses; an empty result is stored as well.
                address?.let { sharedPreferencesUtil.setStringPref("current_address", it) }
                _updateResult.postValue(address)
            }catch (e: Exception){
                Log.e("JourneyViewModel", "Exception: ${e.message}" )
            }
        }
    }

    /**
     * Returns the first address line of at most one result, "" when the geocoder finds nothing,
     * and null when it throws or reports an error. A null latitude is sent as 0.0.
     */
    suspend fun reverseGeocode(geocoder: android.location.Geocoder, latitude: Double?, longitude: Double): String?{
        return withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Bridges the callback API to a suspend call. The isActive checks keep a late
                    // callback from resuming a coroutine that was already cancelled. The
                    // IOException from onError is caught below, so it also yields null.
                    suspendCancellableCoroutine { cont ->
                        println("Reverse Geocoding for location: $latitude , $longitude")
                        // Use the listener version on API 33+
                        geocoder.getFromLocation(latitude ?: 0.0, longitude, 1,
                            object : android.location.Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<android.location.Address>) {
                                    Log.d("JourneyViewModel", "Address: ${addresses}")
                                    val nameOfLocation = addresses.firstOrNull()?.getAddressLine(0) ?: ""
                                    if (cont.isActive) cont.resume(nameOfLocation)
                                }

                                override fun onError(errorMessage: String?) {
                                    if (cont.isActive) cont.resumeWithException(IOException(errorMessage))
                                }
                            })
                    }
                } else {
                    // Below API 33 the blocking overload is used, which is why the whole lookup
                    // runs inside withContext(Dispatchers.IO).
                    @Suppress("DEPRECATION")
                    val list = geocoder.getFromLocation(latitude ?: 0.0, longitude, 1)
                    Log.d("JourneyViewModel", "Address: $list")
                    list?.firstOrNull()?.getAddressLine(0) ?: ""
                }

            } catch (e: Exception) {
                Log.e("JourneyViewModel", "Exception: $e")
                null
            }
        }
    }

    /**
     * Vehicle type 2 starts a status poll. Each pass reads selected_journey_id afresh, skips the
     * call while the id is blank, then waits JOURNEY_STATUS_REFRESH_DELAY. Any other type makes a
     * single cloud fetch of the available journey instead. The poll is launched without
     * Dispatchers.IO, so it uses viewModelScope's default dispatcher.
     */
    fun startJourneyUpdates(){
        if (sharedPreferencesUtil.getVehicleType() == 2) {
            isJourneyActive = true
            // Poll the journey status until the view model is cleared
            viewModelScope.launch {
                while (isJourneyActive) {
                    Log.d("JourneyViewModel", "Journey active: $isJourneyActive")
                    val refJourney = sharedPreferencesUtil.getStringOrDefault(
                        "selected_journey_id", ""
                    )
                    if (refJourney.isNotBlank()) {
                        fetchJourneyStatus(refJourney)
                    }
                    delay(AppConfig.JOURNEY_STATUS_REFRESH_DELAY)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO){
                remoteDataSource.fetchAvailableJourneyFromCloud()
            }
        }
    }

    /**
     * Latitude and longitude stay null when no location is stored. changeJourneyStatus sets
     * request.location before sending. The category sent is getVehicleType(), the same value
     * startJourneyUpdates compares with 2.
     */
    fun buildChangeStatusRequest(): ChangeJourneyStatusRequest{
        val latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude
        val longitude = sharedPreferencesUtil.getLastKnownLocation()?.longitude
        val address = AppConfig.DEFAULT_ADDRESS
        val refJourneyId = getSelectedJourneyId()
        // getString can return null, so the elvis keeps the vehicle id a non-null string, "" when
        // unset.
        val refDriverVehicleId = sharedPreferencesUtil.prefs.getString("selected_vehicle_id", "") ?: ""
        val refVehicleCategoryId = sharedPreferencesUtil.getVehicleType()
        return ChangeJourneyStatusRequest(
            latitude,
            address,
            longitude,
            refJourneyId,
            refDriverVehicleId,
            refVehicleCategoryId
        )
    }


    /**
     * The DEFAULT_ADDRESS set here is replaced by completeJourney, which writes the geocoded
     * address, or DEFAULT_ADDRESS again, into dropoffLocation.
     */
    fun buildCompleteJourneyRequest(): CompleteJourneyRequest{
        val address = AppConfig.DEFAULT_ADDRESS
        val latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude
        val longitude = sharedPreferencesUtil.getLastKnownLocation()?.longitude
        val refJourneyId = getSelectedJourneyId()
        return CompleteJourneyRequest(
            address,
            latitude,
            longitude,
            refJourneyId
        )
    }

    fun submitCompleteJourney(completeJourneyRequest: CompleteJourneyRequest) {
        // Logs the request remotely before completeJourney is launched on IO; the outcome arrives
        // through completeJourneyResultLive, which is the same object as bookingResource.
        RemoteLogger.logInfo("Journey Updates","completeJourney: $completeJourneyRequest", "")
        viewModelScope.launch(Dispatchers.IO) {
            completeJourney(request = completeJourneyRequest)
        }
    }

    fun getServerTimeMillis(): Long = getAdjustedCurrentTime()

    fun postScheduledBanner(params: ScheduledBannerParams) {
        vehicleResult.postValue(params)
    }

    fun setDriverOnTrip(onTrip: Boolean) {
        sharedPreferencesUtil.setBooleanPref("is_driver_on_trip", onTrip)
    }

    /**
     * Sends the status change for [endpoint] with a request built from the stored selection and
     * location; "driver/journey/complete" completes the journey instead.
     */
    fun refreshJourney(endpoint: String) {
        if (endpoint == "driver/journey/complete") {
            submitCompleteJourney(buildCompleteJourneyRequest())
        } else {
            viewModelScope.launch(Dispatchers.IO) { ChangeJourneyStatusCoroutine(this@JourneyViewModel, endpoint).run() }
        }
    }

    suspend fun confirmModes(step: ConfirmModeParams) = ConfirmModeCall(this, step)()

    /** The result is posted to cancelJourneyResultLive. */
    suspend fun rejectJourney(request: RejectJourneyRequest) = RejectJourneyContinuation(request, this)()

    /** Loads the driver's foreground details (rating, ids, online state) and the ongoing journey. */
    fun fetchRiderInfoAndCancelStatus() {
        // The two loads run in separate coroutines with no fixed order of completion, and each
        // posts to its own LiveData.
        viewModelScope.launch(Dispatchers.IO) { getForegroundAPI() }
        viewModelScope.launch(Dispatchers.IO) { getAvailableJourney() }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the flag makes the poll's while check fail; viewModelScope is also cancelled
        // when the view model is cleared.
        isJourneyActive = false
    }

    /**
     * Builds one model per option in input order, turning each null label, image or value into "",
     * so an empty list gives an empty result.
     */
    fun toModeSetupUiModels(options: ArrayList<Option>): ArrayList<ModeSetupUiModel> {
        val modes = ArrayList<ModeSetupUiModel>()
        options.map {
            modes.add(
                ModeSetupUiModel(
                    modeType = it.label ?: "",
                    optionsValue = it.options.label ?: "",
                    iconUrl = it.image ?: "",
                    modeValue = it.options.value ?: ""
                )
            )
        }
        return modes
    }
}
