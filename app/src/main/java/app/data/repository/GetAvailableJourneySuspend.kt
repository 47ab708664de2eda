/*
 * Suspending extension that calls journeyApi.getAvailableJourney with no arguments and returns its
 * result.
 */
package app.data.repository

suspend fun JourneyRepository.getAvailableJourneySuspend() =
    journeyApi.getAvailableJourney()
