/*
 * Performs the phone-number update for a PhoneUpdateViewModel. It builds the request from stored
 * preferences, calls the repository through safeApiCall and posts the outcome, success or error,
 * into the model's updateResult. Every exception ends as a posted Error, so observers always
 * receive a final value.
 */
package app.viewmodel

import app.data.repository.updatePhone
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.UpdatePhoneRequest
import retrofit2.HttpException

suspend fun UpdatePhoneCoroutine(phoneupdateviewmodel: PhoneUpdateViewModel) {
    val prefs = phoneupdateviewmodel.preferences
    val repo = phoneupdateviewmodel.profileRepository
    val callResult = phoneupdateviewmodel.updateResult
    try {
        // A missing preference becomes an empty string; the request takes the name, the current
        // number and the new number in that order.
        val req = UpdatePhoneRequest(
            prefs.prefs.getString("driver_name", "") ?: "",
            prefs.prefs.getString("phone_number", "") ?: "",
            prefs.prefs.getString("new_phone_number", "") ?: ""
        )
        val driverId = prefs.prefs.getString("ref_driver_id", "") ?: ""

        val result = repo.safeApiCall { repo.updatePhone(req, driverId) }
        callResult.postValue(result.convertResource(result))

    } catch (e: Exception) {
        if (e is HttpException) {
            callResult.postValue(Resource.Error<Any>(e.message.toString()))
        } else {
            // A null message becomes the text "null" here.
            var error = e.message.toString()
            // Connection and DNS failures are found by case-insensitive message text, so "Failed
            // to connect to host" is reported as "No internet connection"; other messages pass
            // through unchanged.
            if (error.lowercase().contains("failed to connect") ||
                error.lowercase().contains("unable to resolve")
            ) {
                error = "No internet connection"
            }
            callResult.postValue(
                Resource.Error<Any>(
                    error
                )
            )
        }
    }
}
