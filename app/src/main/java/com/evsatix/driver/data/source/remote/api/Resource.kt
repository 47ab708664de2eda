/*
 * Wraps the outcome of a network call as success, HTTP error, network failure, loading or empty
 * list, and turns raw Retrofit results into those outcomes. convertResource takes a Success that
 * holds a Retrofit Response and checks its status. A successful response with a body becomes
 * Success of that body. A successful response with no body becomes an Error carrying a localized
 * server-error string. Any other status has its error body read and parsed for a message: status
 * 401 goes through AuthError, and all other codes go through ErrorResponse using a Gson instance
 * that has the Message deserializer registered.
 */
package com.evsatix.driver.data.source.remote.api

import android.content.Context
import android.util.Log
import app.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.evsatix.driver.R
import com.evsatix.driver.data.model.MessageObject
import com.evsatix.driver.network.Message
import com.evsatix.driver.network.MessageDeserializer
import retrofit2.Response

sealed class Resource<out R> {

    companion object {
        const val TAG = "Resource"
    }

    /** ------------ Models ------------ **/

    private val gson = GsonBuilder()
        .registerTypeAdapter(Message::class.java, MessageDeserializer())
        .create()

    data class ErrorResponse(
        val data: Any,       // flexible
        val message: Any     // flexible (String or Object)
    )

    data class AuthData(val flag: Int?)
    data class AuthError(val data: AuthData?, val message: String)

    /** ------------ Success/Error/etc. ------------ **/
    class Success<T>(val data: T) : Resource<T>()
    class Error<T>(
        val error: String,
        val errorCode: Int = -1,
        val errorBody: String = ""
    ) : Resource<T>()

    class ErrorNetwork<T>(val error: String) : Resource<T>()
    object Loading : Resource<Nothing>()
    object EmptyList : Resource<Nothing>()

    /** ------------ Error Parsing ------------ **/

    private fun getAuthError(error: String): String {
        // Malformed JSON gives null, and the function then returns an empty string. For example,
        // {"data":{"flag":2},"message":"x"} gives "2", and a missing data or flag falls back to
        // message.
        val errorBody = try {
            Gson().fromJson(error, AuthError::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } ?: return ""
        return errorBody.data?.flag?.toString() ?: errorBody.message
    }

    private fun getError(error: String): String {
        val parsed = parseResponse(error)
        return when (val msg = parsed?.message) {
            is MessageObject -> msg.title
            is LinkedTreeMap<*, *> -> {
                val converted = Gson().toJson(msg)
                Gson().fromJson(converted, MessageObject::class.java).title
            }
            is String -> msg
            else -> ""
        }
    }

    private fun parseResponse(jsonString: String): ErrorResponse? {
        return try {
            gson.fromJson(jsonString, ErrorResponse::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /** ------------ Resource Conversion ------------ **/

    fun <T> convertResource(resource: Resource<Response<T>>): Resource<T> {
        return when (resource) {
            is Success -> {
                val response = resource.data
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Success(body)
                    } else {
                        // ResourceUtils must already hold a context; otherwise an empty successful
                        // body throws here instead of producing an Error.
                        val context: Context = ResourceUtils.context
                            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                        val string = context.getString(R.string.something_went_wrong_server_error)
                        Error(string, response.code())
                    }
                } else {
                    // The stream can be read only once; use closes it, and the raw text is kept as
                    // errorBody so callers can parse it further.
                    val errorBody = response.errorBody()!!.byteStream().bufferedReader().use { it.readText() }
                    Log.e(TAG, "API Error: ${response.code()} $errorBody")
                    // Unauthorized responses carry an auth flag or message rather than the general
                    // error shape, so they use a separate parser.
                    if (response.code() == 401) {
                        Error(getAuthError(errorBody), response.code(), errorBody)
                    } else {
                        Error(getError(errorBody), response.code(), errorBody )
                    }
                }
            }

            is Error -> {
                Log.e(TAG, "API Error: ${resource.error}")
                // Only the message is carried over, so the code falls back to -1 and the body to
                // an empty string.
                Error(resource.error)
            }

            is ErrorNetwork -> {
                ErrorNetwork(resource.error)
            }

            else -> {
                // Loading and EmptyList map to Loading.
                Loading
            }
        }
    }

    /**
     * Gives the raw Response only for Success, so callers can inspect the status or headers; every
     * other state returns null.
     */
    fun <T> extractResponse(resource: Resource<Response<T>>): Response<T>? {
        return if (resource is Success) {
            resource.data
        } else null
    }
}
