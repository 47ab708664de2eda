/*
 * Invoking suspends on journeyApi.foregroundJourney, which takes no input, and returns its result.
 */
package app.data.repository

class GetForegroundJourney(private val repository: JourneyRepository) {
     suspend operator fun invoke() = repository.journeyApi.foregroundJourney()
}
