/*
 * Retries requests OkHttp hands to this authenticator by fetching a new access token with the
 * stored refresh token. The suspend refresh runs through safeApiCall and is blocked on, because
 * OkHttp expects a request or null back synchronously. On success the new access token is saved to
 * prefs and the failed request is rebuilt with it. On error code 10002 the user is marked logged
 * out and a logout broadcast is sent.
 */
package com.evsatix.driver.network

import android.content.Context
import android.content.Intent
import android.util.Log
import app.audio.AppPrefs
import app.audio.RemoteLogger
import com.evsatix.driver.data.model.response.CreateNewToken
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.data.source.remote.api.TokenApi
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route
import retrofit2.Response

class TokenAuthenticator(
    private val appContext: Context,
    private val userPreferences: AppPrefs,
    private val tokenAPI: TokenApi,
) : Authenticator, SafeApiCall {

    companion object {
        const val TAG = "TokenAuthenticator"
    }

    /**
     * Makes call to refresh token
     *
     * @return [Resource<Response<CreateNewToken>>]
     */
    private suspend fun getUpdatedToken(): Resource<Response<CreateNewToken>> {
        val refreshToken = userPreferences.getStringOrDefault("refresh_token", "")


        return safeApiCall { tokenAPI.refreshAccessToken(refreshToken) }
    }

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
        // This is a synchronous call
        val updatedToken = runBlocking {
            // Blocks the OkHttp thread that called authenticate until the refresh call returns.
            getUpdatedToken()
        }

        val result = updatedToken.convertResource(updatedToken)

        return when (result) {
            is Resource.Success -> {
                val newToken = result.data!!.tokenData!!
                // Only the access token is stored; the saved refresh token is left unchanged.
                userPreferences.setStringPref("access_token", newToken.accessToken)
                Log.d("API Call", "authenticate: new token received")
                // Add the modified header with the updated token to the new request.
                response.request.newBuilder().apply {
                    // header() replaces any accessToken value already on the original request
                    // rather than adding a second one.
                    header("accessToken", result.data!!.tokenData!!.accessToken)
                }.build()
            }

            is Resource.Error -> {
                RemoteLogger
                    .logError("Exceptions", "authenticate error: ${response.message}", null)
                // Only this error code clears the login flag and broadcasts logout; other errors
                // just return null.
                if (result.error == "10002") {
                    Log.e(TAG, "authenticate: Refresh token expired")
                    userPreferences.setBooleanPref("is_logged_in", false)
                    appContext.sendBroadcast(
                        Intent("logout").apply {
                            putExtra("flag", "10002")
                        }
                    )
                }
                // If we couldn't get a new token, return null and give up on this request.
                null
            }

            else -> null
        }
    }
}
