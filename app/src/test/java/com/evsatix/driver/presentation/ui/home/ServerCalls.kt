/*
 * Sends one authenticated JSON request with OkHttp straight to BackendServer, bypassing the app,
 * so a test can change the driver's state on the server. Any non-success status fails the test,
 * with the response body as the message.
 */
package com.evsatix.driver.presentation.ui.home

import com.evsatix.driver.stub.BackendServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue

/** A call to the stand-in server as the driver's account, made outside the app (the driver's state at the server). */
fun BackendServer.call(accessToken: String, method: String, path: String, json: String) {
    // The token travels in an accessToken header and the body is attached whatever the method is,
    // so the method must be one that OkHttp accepts a body for.
    val request = Request.Builder().url(baseUrl + path).header("accessToken", accessToken)
        .method(method, json.toRequestBody("application/json".toMediaType())).build()
    OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
}
