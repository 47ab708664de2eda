/*
 * Suspending extension that passes the fetch body to homeApi.getUpcomingJourneys as given.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.JourneyFetchBody

suspend fun HomeRepository.getUpcomingJourneysSuspend(request: JourneyFetchBody) =
  homeApi.getUpcomingJourneys(request)
