// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the app's REST
// calls under /api/ and the Google Directions call under /maps/api/, with test hooks for the app's tests.
package com.evsatix.driver.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer private constructor(private val server: HttpServer, private val backend: Backend) {
    val port: Int get() = server.address.port

    /** The app's Retrofit base URL (its default is https://api.service.example/api/). */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    /** Base URL for RoutesAPI (default https://maps.googleapis.com/maps/api/); directions/json is answered under it. */
    val routesBaseUrl: String get() = "http://127.0.0.1:$port/maps/api/"

    private var log = false

    fun stop() {
        server.stop(0)
        (server.executor as ExecutorService).shutdownNow()
    }

    /**
     * Creates an offered journey for the last logged-in (else the first seeded) driver, with a ride mode to confirm and
     * [stops] stops (at most the places left after pickup and dropoff); returns the data of its FCM push.
     */
    @JvmOverloads
    fun offerJourney(scheduled: Boolean = false, stops: Int = 0, addOns: Boolean = scheduled, notes: String? = null): Map<String, String> =
        synchronized(backend) { backend.offerJourney(scheduled, stops, addOns, notes) }

    /** Cancels an open journey as the customer (N1008) or the operator (N1007/N1009/N1014) would; returns the data of its FCM push. */
    @JvmOverloads
    fun cancelJourney(refJourneyId: String, flag: String = "N1008"): Map<String, String> =
        synchronized(backend) { backend.cancelJourney(refJourneyId, flag) }

    /** The last OTP "sent by SMS" to this number. */
    fun lastOtp(mobile: String): String? = synchronized(backend) { backend.lastOtp(mobile) }

    /** Expires every access token: the next call gets 401 {data:{flag:10001}} and the app refreshes. */
    fun expireAccessTokens() = synchronized(backend) { backend.expireTokens(refreshToo = false) }

    /** Expires access and refresh tokens: auth/createNewToken then answers 401 {data:{flag:10002}}. */
    fun expireRefreshTokens() = synchronized(backend) { backend.expireTokens(refreshToo = true) }

    fun setVersion(version: String, forced: Boolean) = synchronized(backend) { backend.appVersion = version; backend.forced = forced }

    /** Registers a device id (e.g. the test device's ANDROID_ID) for taxi login of the first seeded driver. */
    fun registerDevice(deviceId: String) = synchronized(backend) { backend.registerDevice(deviceId) }

    /** Request bodies recorded per kind: location, routeLocation, rateCustomer, reportIssue, cancel, onlineStatus, deviceToken. */
    fun recorded(kind: String): List<JsonObject> = synchronized(backend) { backend.records[kind].orEmpty().map { it.deepCopy() } }

    private fun handle(ex: HttpExchange) = ex.use {
        val uri = ex.requestURI
        val (code, body) = try {
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
                ?: fail(400, "The body must be a JSON object")
            200 to synchronized(backend) { backend.dispatch(Req(ex.requestMethod, uri.path, query, { ex.requestHeaders.getFirst(it) }, json)) }
        } catch (e: ApiError) {
            e.code to e.body
        } catch (e: JsonParseException) {
            400 to mapOf("message" to "Malformed JSON")
        } catch (e: RuntimeException) {
            val bad = e is NumberFormatException || e is IllegalStateException || e is UnsupportedOperationException || e is java.time.DateTimeException
            (if (bad) 400 else 500) to mapOf("message" to (if (bad) "Malformed request: " else "Server error: ") + e.message)
        }
        if (log) println("${ex.requestMethod} $uri -> $code")
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** Starts the server on 127.0.0.1; port 0 takes a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer {
            val seed = BackendServer::class.java.getResource("/seed.json")!!.readText()
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val server = BackendServer(http, Backend(seed))
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            server.log = true
            println("Backend stand-in: ${server.baseUrl}  (directions: ${server.routesBaseUrl})")
            Thread.currentThread().join()
        }
    }
}
