/*
 * Fetches the foreground journey and posts the converted resource to the issue-report result. Only
 * an HTTP failure posts an error; other exceptions are just logged.
 */
package app.viewmodel

import android.util.Log
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

suspend fun JourneyViewModel.getForegroundAPI() {
    try {
        val response = remoteDataSource.getForegroundJourney()
        val result = response.convertResource(response)
        _issueReportResult.postValue(result)
    } catch (e: Exception) {
        Log.i("JourneyViewModel", "getForegroundAPI ${e.message}")
        if (e is HttpException) {
            _issueReportResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }
}
