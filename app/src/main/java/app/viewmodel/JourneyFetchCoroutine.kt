/*
 * Suspending extension that fetches past journeys, with page as offset and pageSize as limit.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.JourneyFetchBody

suspend fun PastJourneysViewModel.journeyFetch(page: Int, pageSize: Int): Unit {
  fetchPastJourneys(JourneyFetchBody(false, limit = pageSize, offset = page))
  return
}
