/*
 * Builds Retrofit service proxies on OkHttp clients that add fixed headers and the stored access
 * token to every request. buildApi is the only builder that installs a TokenAuthenticator, and
 * that authenticator is handed a token API built on a plain client. The login, routes and
 * snap-to-road services use plain clients against their own base URLs. Debug and staging builds
 * also get a ContextInterceptor and full-body logging. The clients built most recently are kept in
 * two fields so that cancelAll can cancel the calls on their dispatchers.
 */
package com.evsatix.driver.network

import app.audio.AppPrefs
import events.BottomSheetDialogFragment2
import android.content.Context
import com.evsatix.driver.BuildConfig
import com.evsatix.driver.data.source.remote.api.LoginApi
import com.evsatix.driver.data.source.remote.api.TokenApi
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import interceptors.ContextInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RemoteDataSource(
    private val sharedPreferences: AppPrefs,
    private val context: Context,
) {

    /**
     * These are lateinit, so cancelAll skips any that no build call has assigned yet.
     */
    private lateinit var authHttpClient: OkHttpClient
    /**
     * The token, login, routes and snap-to-road builders all overwrite this field, so cancelAll
     * reaches only the client from whichever of them ran last; earlier clients are left running.
     */
    private lateinit var httpClient: OkHttpClient

    /**
     * The client has no authenticator, so a 401 from the token API itself never re-enters
     * TokenAuthenticator.
     */
    private fun buildTokenApi(): TokenApi {
        httpClient =
            getRetrofitClient(authenticator = null)
        val retrofit =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(TokenApi::class.java)
    }

    private fun getRetrofitClient(authenticator: Authenticator? = null): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.apply {
            eventListenerFactory(BottomSheetDialogFragment2())
            // The access token is read from preferences on every request rather than when the
            // client is built, so a token saved later is still sent.
            addInterceptor(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder().apply {
                        addHeader("Accept", "application/json")
                        addHeader("custom-ua", "rideapp/da")
                        addHeader("appversion", "1.5.3")
                        addHeader("accessToken", sharedPreferences.prefs.getString("access_token", "") ?: "")
                    }.build()
                )
            })
            // The authenticator is added for every build type; the interceptors are only added
            // for the debug and staging build types.
            authenticator?.let { authenticator(it) }
            // These are added after the header interceptor, so the BODY-level logger records
            // requests with the headers already attached, along with full request and response
            // bodies.
            if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "staging") {
                addInterceptor(ContextInterceptor())
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            // Both limits are 30 seconds; the write timeout is not set here.
            connectTimeout(30000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
        }

        return okHttpClient.build()
    }

    fun<Api> buildApi(
        api: Class<Api>,
        context: Context
    ): Api {
        // Every call builds a new token API, authenticator and client and replaces authHttpClient,
        // and the authenticator receives this method's context argument rather than the
        // constructor's.
        authHttpClient =
            getRetrofitClient(authenticator = TokenAuthenticator(context, sharedPreferences, buildTokenApi()))
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(authHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(api)
    }

    fun buildLoginApi(): LoginApi {
        httpClient = getRetrofitClient(authenticator = null)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(LoginApi::class.java)
    }

    /**
     * Plain client against the routes base URL, with the same headers but no authenticator.
     */
    fun<Api> buildRoutesApi(api: Class<Api>): Api {
        httpClient = getRetrofitClient(authenticator = null)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_ROUTES)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(api)
    }

    /**
     * Plain client against the fixed roads base URL.
     */
    fun <Api> buildSnapsToRoadApi(api: Class<Api>): Api {
        httpClient = getRetrofitClient(authenticator = null)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_ROUTES_SNAP_ROADS)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(api)
    }
    companion object {
        /** Settings: the system properties api.base.url and api.routes.url, or these defaults. */
        @JvmField
        var BASE_URL = System.getProperty("api.base.url") ?: "https://api.service.example/api/"
        @JvmField
        var BASE_URL_ROUTES = System.getProperty("api.routes.url") ?: "https://maps.googleapis.com/maps/api/"
        /**
         * Unlike the two URLs above, this one has no system-property override and cannot be
         * reassigned.
         */
        private const val BASE_URL_ROUTES_SNAP_ROADS = "https://roads.googleapis.com/"
    }

    /*This method is used to forcefully cancel all ongoing HTTP requests*/
    fun cancelAll() {
        // The dispatcher cancels both queued and running calls of that client.
        if (::httpClient.isInitialized) httpClient.dispatcher.cancelAll()
        if (::authHttpClient.isInitialized) authHttpClient.dispatcher.cancelAll()
    }
}
