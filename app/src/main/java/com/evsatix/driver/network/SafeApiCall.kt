/*
 * Mixin interface whose default safeApiCall runs a suspend call on the IO dispatcher and wraps the
 * result in Resource.Success. Any thrown error is logged through RemoteLogger and returned as
 * Resource.Error. Error texts come from the internet_error string resource, so
 * ResourceUtils.context must be set before any call fails.
 */
package com.evsatix.driver.network

import app.audio.RemoteLogger
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface SafeApiCall {

    suspend fun <T> safeApiCall(
        apiCall: suspend () -> T,

    ): Resource<T> {
        // The call runs on the IO dispatcher, and the wrapped result is returned to the caller's
        // own context.
        return withContext(Dispatchers.IO)
        {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                when (throwable) {
                    is HttpException -> {
                        RemoteLogger.logError("Exceptions","safeApiCall: HttpException ${throwable.message}",throwable)
                        // For HTTP failures the texts are the localized internet_error string and
                        // the response's status message, with the status code as the number; if
                        // ResourceUtils.context is null, the IllegalStateException thrown here
                        // escapes safeApiCall instead of becoming an Error.
                        Resource.Error(
                            "${(ResourceUtils.context ?: throw IllegalStateException("ResourceUtils not initialized with application context")).getString(R.string.internet_error)}",
                            throwable.code(), throwable.message()
                        )
                    }
                    else -> {
                        // Only the message is logged; the throwable is passed as null.
                        RemoteLogger.logError("Exceptions","safeApiCall: else block ${throwable.message}",null)
                        var errorMessage = throwable.message
                        // The match ignores case, so "Failed to connect to host" or "Unable to
                        // resolve host" become "No internet connection", while a message such as a
                        // timeout is kept as it is.
                        if (errorMessage != null) {
                            // Connection failures are reported as a missing internet connection
                            if (errorMessage.lowercase().contains("failed to connect")
                                || errorMessage.lowercase().contains("unable to resolve")
                            ) {
                                errorMessage = "No internet connection"
                            }
                            // Every non-HTTP failure reports 500, with the localized
                            // internet_error string as the secondary text.
                            Resource.Error(
                                errorMessage,
                                500,
                                "${(ResourceUtils.context ?: throw IllegalStateException("ResourceUtils not initialized with application context")).getString(R.string.internet_error)}"
                            )
                        } else {
                            // With no message to use, the localized string fills both texts.
                            Resource.Error(
                                "${(ResourceUtils.context ?: throw IllegalStateException("ResourceUtils not initialized with application context")).getString(R.string.internet_error)}",
                                500,
                                "${(ResourceUtils.context ?: throw IllegalStateException("ResourceUtils not initialized with application context")).getString(R.string.internet_error)}"
                            )
                        }
                    }
                }
            }
        }
    }
}
