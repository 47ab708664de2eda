/*
 * Declares the Retrofit calls around a journey. They cover the state changes a driver triggers (on
 * route, arrive, start, stop arrive, complete, accept, reject, cancel) and lookups of cancel
 * reasons and issue types. They also cover issue reports, customer rating, and fetches of the
 * foreground, active, single, status and ongoing journey. Nothing in these declarations enforces
 * an order between the transitions. Each suspend call returns a Response, so a non-2xx status
 * arrives as an unsuccessful Response with its error body instead of throwing, while network
 * failures throw from the suspend call.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.data.model.request.CancelReasonRequest
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.model.request.CompleteJourneyRequest
import com.evsatix.driver.data.model.request.ConfirmModeRequest
import com.evsatix.driver.data.model.request.IssueRequest
import com.evsatix.driver.data.model.request.JourneyDetailRequest
import com.evsatix.driver.data.model.request.RateCustomerRequest
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.model.request.ReportIssueRequest
import com.evsatix.driver.data.model.response.AvailableJourneyResponse
import com.evsatix.driver.data.model.response.CompleteJourneyResponse
import com.evsatix.driver.data.model.response.ForegroundJourneyResponse
import com.evsatix.driver.data.model.response.IssueResponse
import com.evsatix.driver.data.model.response.JourneyGeneralResponse
import com.evsatix.driver.data.model.response.ReportIssueResponse
import com.evsatix.driver.data.model.response.cancelreason.CancelReasonResponse
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.model.response.journey.JourneyStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface JourneyApi : BaseApi {

    /**
     * Shares ChangeJourneyStatusRequest with arrive, start and stopArrive, so only the path
     * decides which transition is sent.
     */
    @POST("driver/journey/onRoute")
    suspend fun navigateToPickUp(@Body request: ChangeJourneyStatusRequest): Response<JourneyGeneralResponse>

    @POST("driver/journey/arrive")
    suspend fun arriveJourney(@Body request: ChangeJourneyStatusRequest): Response<JourneyGeneralResponse>

    @POST("driver/journey/start")
    suspend fun startJourney(@Body request: ChangeJourneyStatusRequest): Response<JourneyGeneralResponse>

    /**
     * Rejection and acceptance each take their own body type, unlike the shared status-change
     * request above.
     */
    @POST("driver/journey/reject")
    suspend fun rejectJourney(@Body request: RejectJourneyRequest): Response<JourneyGeneralResponse>

    @POST("driver/journey/accept")
    suspend fun acceptJourney(@Body request: AcceptJourney): Response<JourneyGeneralResponse>

    @POST("driver/journey/stopArrive")
    suspend fun stopArriveJourney(@Body request: ChangeJourneyStatusRequest): Response<JourneyGeneralResponse>

    /**
     * The only transition that returns CompleteJourneyResponse rather than JourneyGeneralResponse.
     */
    @POST("driver/journey/complete")
    suspend fun completeJourney(@Body request: CompleteJourneyRequest): Response<CompleteJourneyResponse>

    // Cancel Journey
    @POST("driver/cancelReason/fetch")
    suspend fun fetchCancelReasons(@Body body: CancelReasonRequest): Response<CancelReasonResponse>

    /**
     * Posts a CancelJourneyRequest and, like the other transitions, decodes into
     * JourneyGeneralResponse.
     */
    @POST("driver/journey/cancel")
    suspend fun cancelJourney(@Body request: CancelJourneyRequest): Response<JourneyGeneralResponse>

    // Report Issue
    @POST("driver/configIssue/fetch")
    suspend fun fetchIssues(@Body body: IssueRequest): Response<IssueResponse>

    /**
     * Posts a ReportIssueRequest and returns its own ReportIssueResponse, separate from the
     * fetchIssues lookup above.
     */
    @POST("driver/journey/reportIssue")
    suspend fun reportIssue(@Body body: ReportIssueRequest): Response<ReportIssueResponse>

    // Rate Customer
    @POST("driver/rateCustomer")
    suspend fun rateCustomer(@Body request: RateCustomerRequest): Response<JourneyGeneralResponse>

    // Foreground
    @POST("driver/foreground")
    suspend fun foregroundJourney(): Response<ForegroundJourneyResponse>

    /**
     * A POST with no body; it decodes into the same JourneyDetailsResponse as getJourneyDetails,
     * so callers can share one handler.
     */
    @POST("driver/journey/active")
    suspend fun fetchActiveJourney(): Response<JourneyDetailsResponse>

    /**
     * Identifies the journey through the JourneyDetailRequest body rather than a path segment.
     */
    @POST("driver/journey/fetchOne")
    suspend fun getJourneyDetails(@Body request: JourneyDetailRequest): Response<JourneyDetailsResponse>

    /**
     * Reuses JourneyDetailRequest from getJourneyDetails but returns only a JourneyStatusResponse.
     */
    @POST("driver/journey/status")
    suspend fun getJourneyStatus(@Body request: JourneyDetailRequest): Response<JourneyStatusResponse>

    /**
     * The one GET in this interface; it takes no parameters and returns AvailableJourneyResponse.
     */
    @GET("driver/journey/ongoing/status")
    suspend fun getAvailableJourney(): Response<AvailableJourneyResponse>

    /**
     * The only PUT here; it sends a ConfirmModeRequest body and returns the shared
     * JourneyGeneralResponse.
     */
    @PUT("driver/confirm/addOnsModesSetup")
    suspend fun confirmModesSetup(@Body request: ConfirmModeRequest): Response<JourneyGeneralResponse>
}
