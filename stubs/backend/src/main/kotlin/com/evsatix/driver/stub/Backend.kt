// Stand-in for the app's backend server: in-memory state seeded from seed.json and the answer to
// every endpoint of the app's Retrofit interfaces (paths relative to /api/), plus Google Directions.
package com.evsatix.driver.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal val gson = GsonBuilder().disableHtmlEscaping().create()

internal class ApiError(val code: Int, val body: Any) : RuntimeException(null, null, false, false)

internal fun fail(code: Int, message: Any): Nothing = throw ApiError(code, mapOf("message" to message))
internal fun refuse(title: String, description: String): Nothing = fail(400, mapOf("title" to title, "description" to description))

internal class Req(val method: String, val path: String, val query: Map<String, String>, val header: (String) -> String?, val body: JsonObject) {
    lateinit var driver: Driver
}

internal fun JsonObject.el(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
internal fun JsonObject.s(k: String): String? = el(k)?.asString
internal fun JsonObject.i(k: String): Int? = el(k)?.asInt
internal fun JsonObject.l(k: String): Long? = el(k)?.asLong
internal fun JsonObject.d(k: String): Double? = el(k)?.asDouble
internal fun JsonObject.o(k: String): JsonObject? = el(k)?.asJsonObject
internal fun JsonObject.a(k: String): List<JsonElement> = el(k)?.asJsonArray?.toList() ?: emptyList()
internal fun JsonObject.need(k: String): JsonElement =
    el(k)?.takeUnless { it.isJsonPrimitive && it.asString.isBlank() } ?: fail(400, "$k is required")
internal fun obj(vararg p: Pair<String, Any?>): JsonObject = gson.toJsonTree(mapOf(*p)).asJsonObject

internal class Driver(val j: JsonObject) {
    val id = j.s("userId")!!
    var pin = j.s("pin")
    var mobile = j.l("mobileNumber")!!
    /** The mobile number led by its country code's digits, as profile answers give it. */
    val mobileWithCode get() = (j.s("countryCode")!!.filter(Char::isDigit) + mobile).toLong()
    var name = j.s("name")!!
    val devices = j.a("deviceIds").map { it.asString }.toMutableSet()
    var online = false
    var onlineSince = 0L
    var vehicleId: String? = null
    var deviceToken: String? = null
    var lat = j.a("location")[0].asDouble
    var lng = j.a("location")[1].asDouble
    val sessions = mutableListOf<LongArray>()
    val vehicles get() = j.a("vehicles").map { it.asJsonObject }
    fun vehicle(id: String?) = vehicles.firstOrNull { it.s("refVehicleId") == id }
}

internal class Journey(val driverId: String, val j: JsonObject) {
    val id get() = j.s("refJourneyId")!!
    var status: Int
        get() = j.i("journeyStatus")!!
        set(v) = j.addProperty("journeyStatus", v)
    val type get() = j.i("journeyType")!!
    val stops get() = j.getAsJsonArray("stops").map { it.asJsonObject }
    val route = mutableListOf<DoubleArray>()
    var startedAt = 0L
    fun at(k: String) = Instant.parse(j.s(k)).toEpochMilli()
}

/**
 * Journey status codes as the app reads them: 1 offered, 2 rejected, 3 accepted, 4 on route, 5 arrived,
 * 6 started, 7/8 arrived at stop 1/2, 10/11/12 completed (paid cash / cash to driver / card),
 * 13 cancelled by the driver, 14 by the customer, 15 by the operator, 20 insufficient balance.
 */
internal class Backend(seedJson: String, private val clock: () -> Long = System::currentTimeMillis) {
    private val seed = JsonParser.parseString(seedJson).asJsonObject
    private val t0 = clock()
    private val rnd = SecureRandom()
    private val tariff = seed.o("tariff")!!
    private val places = seed.o("places")!!
    private val customers = seed.a("customers").map { it.asJsonObject }
    private val reviews = seed.a("reviews").map { it.asJsonObject }
    private val cancelReasons = seed.a("cancelReasons").map { it.asJsonObject }
    private val issues = seed.a("configIssues").map { it.asJsonObject }
    val drivers = seed.a("drivers").map { Driver(it.asJsonObject) }
    val journeys = mutableListOf<Journey>()
    val records = linkedMapOf<String, MutableList<JsonObject>>()
    private val access = HashMap<String, Pair<String, Long>>()
    private val refresh = HashMap<String, Pair<String, Long>>()
    private val otps = HashMap<String, Pair<String, Long>>()
    private val sentOtps = HashMap<String, String>()
    private val verified = HashMap<String, Long>()
    var appVersion = seed.s("appVersion")!!
    var forced = false
    private var lastDriver: Driver? = null
    private var nextJourney = 2001
    private class Route(val method: String, val open: Boolean, val fn: (Req) -> Any)
    private val routes = HashMap<String, Route>()

    companion object {
        const val OFFERED = 1; const val REJECTED = 2; const val ACCEPTED = 3; const val ON_ROUTE = 4
        const val ARRIVED = 5; const val STARTED = 6; const val PAID_CASH = 10; const val PAID_CARD = 12
        const val CANCELLED_BY_DRIVER = 13
        val COMPLETED = setOf(10, 11, 12)
        val CLOSED = COMPLETED + setOf(13, 14, 15, 20)
        const val ACCESS_TTL = 60 * 60_000L
        const val REFRESH_TTL = 30 * 24 * 60 * 60_000L
        val EXTRAS = listOf("salik", "airportFee", "interEmirateFee", "rtaFee", "addOns", "otherCharges", "others",
            "fareTolls", "prePickUpWaitTimeFee", "modificationFee", "peakAmount", "fareCharity")
        val FARE = EXTRAS + listOf("fare", "tip", "discount", "adjustments", "convenienceFee", "extras", "netFare", "totalFare")
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }

    private fun now() = clock()
    private fun iso(ms: Long) = ISO.format(Instant.ofEpochMilli(ms))
    private fun fmt(p: String, vararg a: Any?) = String.format(Locale.ROOT, p, *a)
    private fun r2(x: Double) = Math.round(x * 100) / 100.0
    private fun uid() = UUID.randomUUID().toString().replace("-", "")
    private fun pt(place: List<JsonElement>) = doubleArrayOf(place[1].asDouble, place[2].asDouble)
    private fun place(key: String) = places.a(key).ifEmpty { fail(500, "Unknown place $key") }
    private fun driver(id: String) = drivers.first { it.id == id }
    private fun mine(r: Req) = journeys.filter { it.driverId == r.driver.id }
    private fun minutes(km: Double) = km / tariff.d("avgSpeedKmh")!! * 60
    private fun km(a: DoubleArray, b: DoubleArray): Double {
        val h = sin(Math.toRadians(b[0] - a[0]) / 2).pow(2) +
            cos(Math.toRadians(a[0])) * cos(Math.toRadians(b[0])) * sin(Math.toRadians(b[1] - a[1]) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }
    private fun pathKm(p: List<DoubleArray>) = p.zipWithNext { a, b -> km(a, b) }.sum()
    private fun plannedKm(j: Journey) = pathKm(listOf(doubleArrayOf(j.j.d("pickupLatitude")!!, j.j.d("pickupLongitude")!!)) +
        j.stops.map { doubleArrayOf(it.d("latitude")!!, it.d("longitude")!!) } +
        listOf(doubleArrayOf(j.j.d("dropoffLatitude")!!, j.j.d("dropoffLongitude")!!)))
    private fun addOnsTotal(j: JsonObject) = j.a("addOns").sumOf { it.asJsonObject.d("price")!! * it.asJsonObject.i("quantity")!! }

    /** Mobile numbers compare by their digits without country code or leading zeros. */
    private fun norm(m: String): String {
        var s = m.filter(Char::isDigit)
        drivers.map { it.j.s("countryCode")!!.filter(Char::isDigit) }.firstOrNull { s.length > 9 && s.startsWith(it) }
            ?.let { s = s.removePrefix(it) }
        return s.trimStart('0')
    }
    private fun byMobile(mobile: String, cc: String?) = drivers.firstOrNull {
        norm(mobile) == it.mobile.toString() && (cc == null || cc.filter(Char::isDigit) == it.j.s("countryCode")!!.filter(Char::isDigit))
    }
    private fun mustFind(b: JsonObject) = byMobile(b.need("mobileNumber").asString, b.s("countryCode"))
        ?: fail(404, mapOf("title" to "Account not found", "description" to "No driver account is registered with this number."))

    private fun category(v: JsonObject) = seed.o("vehicleCategories")!!.o(v.s("refVehicleCategoryId")!!)!!.deepCopy()
        .apply { addProperty("refVehicleCategoryId", v.s("refVehicleCategoryId")) }

    private fun fare(km: Double, min: Double, given: JsonObject?, addOns: Double) = JsonObject().apply {
        FARE.forEach { addProperty(it, given?.d(it) ?: 0.0) }
        addProperty("fare", r2(tariff.d("base")!! + tariff.d("perKm")!! * km + tariff.d("perMin")!! * min))
        addProperty("addOns", addOns)
        val extras = r2(EXTRAS.sumOf { d(it)!! })
        val net = r2(d("fare")!! - d("discount")!! - d("adjustments")!!)
        addProperty("extras", extras)
        addProperty("netFare", net)
        addProperty("totalFare", r2(net + extras + d("tip")!! + d("convenienceFee")!!))
    }

    /** Builds a journey in the JourneyDetailsData/JourneyInfo shape from a seed (or offer) entry. */
    private fun expand(s: JsonObject, d: Driver): Journey {
        val id = s.s("id")!!
        val status = s.i("status")!!
        val pick = place(s.s("pickup")!!)
        val drop = place(s.s("dropoff")!!)
        val stops = s.a("stops").map { place(it.asString) }
        val km = pathKm((listOf(pick) + stops + listOf(drop)).map(::pt))
        val min = s.d("durationMin") ?: minutes(km)
        val at = s.l("pickupAt") ?: (t0 + s.l("pickupMin")!! * 60_000)
        val done = status in COMPLETED
        val cust = customers[s.i("customer")!!]
        val addOns = s.a("addOns").map { e ->
            val k = e.asJsonArray[0].asString
            val c = seed.o("addOns")!!.o(k)!!
            obj("_id" to "$id-$k", "refAddOnItemId" to k, "name" to c.s("name"), "image" to c.s("image"), "price" to c.d("price"),
                "quantity" to e.asJsonArray[1].asInt)
        }
        val vehicle = d.vehicle(s.s("vehicle"))
        val j = obj(
            "refJourneyId" to id, "journeyId" to id, "journeyStatus" to status, "journeyType" to s.i("type"), "journeySubType" to s.i("type"),
            "pickupLocation" to pick[0], "pickupLatitude" to pick[1], "pickupLongitude" to pick[2], "pickupTime" to iso(at),
            "dropoffLocation" to drop[0], "dropoffLatitude" to drop[1], "dropoffLongitude" to drop[2],
            "dropoffTime" to (if (done) iso(at + (min * 60_000).toLong()) else null),
            "stops" to stops.map {
                obj("stopName" to it[0], "latitude" to it[1], "longitude" to it[2], "time" to (if (done) iso(at + (min * 30_000).toLong()) else null))
            },
            "customer" to obj("refCustomerId" to cust.s("refCustomerId"), "name" to cust.s("name"), "countryCode" to cust.s("countryCode"),
                "mobileNumber" to cust.l("mobileNumber"), "isChatVisible" to true),
            "guest" to s.o("guest"),
            "addOns" to addOns,
            "modes" to s.s("mode")?.let { m ->
                seed.o("modes")!!.o(m)!!.deepCopy().apply { addProperty("_id", "$id-$m"); addProperty("refModeId", m) }
            },
            "payment" to obj("mode" to s.i("payment")),
            "fare" to fare(km, min, s.o("fare"), addOns.sumOf { it.d("price")!! * it.i("quantity")!! }),
            "customerRating" to s.i("rating")?.let { obj("_id" to "rt-$id", "value" to it) },
            "distance" to fmt("%.1f", km), "time" to fmt("%d", min.roundToInt()),
            "vehicle" to vehicle, "vehicleCategory" to vehicle?.let(::category),
            "cancelReason" to s.s("cancelReason")?.let { cancelReason(it) },
            "journeyEvents" to emptyList<Any>(), "notes" to s.s("notes"), "driverModesSetup" to false, "driverAddOnsSetup" to false
        )
        return Journey(d.id, j)
    }

    private fun cancelReason(id: String) = cancelReasons.firstOrNull { it.s("reasonId") == id }
        ?.let { obj("_id" to "cr-$id", "refCancelReasonId" to id, "reason" to it.s("reason"), "userType" to 2) }

    /** The driver's journey: the one in progress, else the accepted one (either type) whose pickup comes first. */
    private fun active(d: Driver) = busy(d)
        ?: journeys.filter { it.driverId == d.id && it.status == ACCEPTED }.minByOrNull { it.at("pickupTime") }

    private fun busy(d: Driver) = journeys.firstOrNull { it.driverId == d.id && it.status in ON_ROUTE..8 }

    private fun journey(r: Req): Journey {
        val id = r.body.need("refJourneyId").asString
        return journeys.firstOrNull { it.id == id && it.driverId == r.driver.id } ?: fail(404, "Journey $id not found")
    }

    private fun label(s: Int) = when (s) {
        OFFERED -> "offered"; REJECTED -> "rejected"; ACCEPTED -> "accepted"; ON_ROUTE -> "on route"; ARRIVED -> "arrived"
        STARTED -> "started"; 7, 8 -> "at stop ${s - STARTED}"; in COMPLETED -> "completed"; else -> "cancelled"
    }

    /** Moves a journey to the status [to] gives, when [allowed]; records the event with the sent position. */
    private fun move(r: Req, action: String, allowed: (Journey) -> Boolean, to: (Journey) -> Int): Journey {
        val j = journey(r)
        if (!allowed(j)) refuse("Not allowed", "Cannot $action journey ${j.id} while it is ${label(j.status)}.")
        j.status = to(j)
        j.j.getAsJsonArray("journeyEvents").add(obj("_id" to uid(), "eventId" to j.status, "eventLatitude" to (r.body.d("latitude") ?: 0.0),
            "eventLongitude" to (r.body.d("longitude") ?: 0.0), "eventTime" to iso(now())))
        return j
    }

    private fun general(j: Journey, msg: String) =
        mapOf("message" to msg, "data" to mapOf("journeyStatus" to j.status, "paymentType" to j.j.o("payment")?.i("mode")))

    private fun record(kind: String, r: Req) {
        records.getOrPut(kind) { mutableListOf() }.add(r.body.deepCopy().apply { addProperty("driver", r.driver.id); addProperty("at", now()) })
    }

    private fun page(list: List<Any>, r: Req): List<Any> {
        val limit = r.body.i("limit") ?: 20
        val offset = r.body.i("offset") ?: 0
        if (limit < 0 || offset < 0) fail(400, "limit and offset must not be negative")
        return list.drop(offset).take(limit)
    }

    private fun position(d: Driver, lat: Double?, lng: Double?) {
        if (lat == null || lng == null) return
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) fail(400, "Invalid coordinates")
        d.lat = lat; d.lng = lng
    }

    private fun goOffline(d: Driver) {
        if (d.online) d.sessions += longArrayOf(d.onlineSince, now())
        d.online = false
    }

    private fun token() = uid() + uid()
    private fun newAccess(driverId: String) = token().also { access[it] = driverId to now() + ACCESS_TTL }
    private fun issue(d: Driver): Pair<String, String> {
        val rt = token()
        refresh[rt] = d.id to now() + REFRESH_TTL
        lastDriver = d
        return newAccess(d.id) to rt
    }

    fun expireTokens(refreshToo: Boolean) {
        access.replaceAll { _, v -> v.first to 0L }
        if (refreshToo) refresh.replaceAll { _, v -> v.first to 0L }
    }

    private fun auth(token: String?): Driver {
        val t = token?.let { access[it] } ?: throw ApiError(401, mapOf("data" to mapOf("flag" to 10001), "message" to "Invalid access token"))
        if (t.second <= now()) throw ApiError(401, mapOf("data" to mapOf("flag" to 10001), "message" to "Access token expired"))
        return driver(t.first)
    }

    private fun sendOtp(mobile: String): Any {
        val code = fmt("%04d", rnd.nextInt(10_000))
        otps[norm(mobile)] = code to now() + 5 * 60_000
        sentOtps[norm(mobile)] = code
        return mapOf("otpData" to emptyMap<String, Any>(), "message" to "OTP sent to $mobile", "success" to true)
    }

    private fun verifyOtp(mobile: String, otp: String): Any {
        val (code, until) = otps[norm(mobile)] ?: refuse("No OTP", "Request an OTP first.")
        if (until <= now()) refuse("OTP expired", "Request a new OTP.")
        if (otp != code) fail(400, "Invalid OTP")
        otps.remove(norm(mobile))
        verified[norm(mobile)] = now() + 10 * 60_000
        return mapOf("otpData" to emptyMap<String, Any>(), "message" to "OTP verified", "success" to true)
    }

    private fun consumeVerified(mobile: String) = (verified.remove(norm(mobile)) ?: 0L) > now()

    fun lastOtp(mobile: String) = sentOtps[norm(mobile)]

    fun registerDevice(deviceId: String) { drivers.first().devices += deviceId }

    private fun pin(p: String) = p.takeIf { it.length == 6 && it.all(Char::isDigit) } ?: refuse("Invalid PIN", "The PIN must have 6 digits.")

    private fun pinData(d: Driver): Map<String, Any?> {
        val (at, rt) = issue(d)
        return mapOf("accessToken" to at, "refreshToken" to rt, "countryCode" to d.j.s("countryCode"), "emailId" to d.j.s("emailId"),
            "mobileNumber" to d.mobile, "userId" to d.id, "userType" to d.j.i("userType"))
    }

    private fun rating(d: Driver) = reviews.filter { it.s("driver") == d.id }.map { it.i("value")!! }
        .let { if (it.isEmpty()) 0.0 else r2(it.average()) }

    private fun range(r: Req): Pair<Long, Long> {
        val zone = ZoneId.systemDefault()
        val start = LocalDate.parse(r.body.need("startDate").asString)
        val end = LocalDate.parse(r.body.need("endDate").asString)
        if (end < start) fail(400, "endDate is before startDate")
        return start.atStartOfDay(zone).toInstant().toEpochMilli() to end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
    }

    private fun inRange(j: Journey, range: Pair<Long, Long>) =
        j.at(if (j.j.s("dropoffTime") != null) "dropoffTime" else "pickupTime").let { it >= range.first && it < range.second }

    fun offerJourney(scheduled: Boolean, stops: Int = 0, addOns: Boolean = scheduled, notes: String? = null): Map<String, String> {
        val d = lastDriver ?: drivers.first()
        val keys = places.keySet().shuffled(rnd)
        val toPickup = km(doubleArrayOf(d.lat, d.lng), pt(place(keys[0])))
        val eta = max(1, ceil(minutes(toPickup)).toInt())
        val c = rnd.nextInt(customers.size)
        // A taxi is dispatched the journey (accepted for it); a limo driver is offered it.
        val taxi = d.vehicle(d.vehicleId)?.let { category(it).i("vehicleCategoryType") } == 2
        val spec = obj("id" to "J-${nextJourney++}", "status" to (if (taxi) ACCEPTED else OFFERED), "type" to (if (scheduled) 2 else 1),
            "pickupAt" to now() + (if (scheduled) 180 else eta) * 60_000L, "pickup" to keys[0], "dropoff" to keys[1],
            "customer" to c, "payment" to 1 + rnd.nextInt(2), "vehicle" to d.vehicleId,
            "addOns" to (if (addOns) listOf(listOf(seed.o("addOns")!!.keySet().first(), 1)) else emptyList()),
            "mode" to seed.o("modes")!!.keySet().first(), "stops" to keys.subList(2, 2 + stops), "notes" to notes)
        val j = expand(spec, d).also { journeys += it }
        return linkedMapOf(
            "flag" to "N1012", "refJourneyId" to j.id, "notificationSentTime" to iso(now()), "popupTimer" to tariff.s("offerTimerSec")!!,
            "journeyType" to j.type.toString(), "name" to customers[c].s("name")!!, "customerRating" to fmt("%.1f", customers[c].d("rating")),
            "pickupLocation" to j.j.s("pickupLocation")!!, "pickupLatitude" to j.j.s("pickupLatitude")!!,
            "pickupLongitude" to j.j.s("pickupLongitude")!!, "pickupTime" to j.j.s("pickupTime")!!,
            "distance" to fmt("%.1f", toPickup), "time" to eta.toString(),
            "fareEstimate" to fmt("%.2f", j.j.o("fare")!!.d("totalFare")), "hasAddOns" to j.j.a("addOns").isNotEmpty().toString(),
            "incentive" to "0", "reason" to "", "reasonId" to "")
    }

    /** Cancels an open journey from outside the app (N1008 the customer: 14, else 15); returns the data of its FCM push. */
    fun cancelJourney(id: String, flag: String): Map<String, String> {
        val j = journeys.firstOrNull { it.id == id && it.status !in CLOSED && it.status != REJECTED } ?: fail(404, "Journey $id not found")
        j.status = if (flag == "N1008") 14 else 15
        return linkedMapOf("flag" to flag, "refJourneyId" to j.id, "message" to "")
    }

    /**
     * Answers in the shape of Google's Directions API, but with a single straight-line leg.
     * Distance is the great-circle distance between the two points, not a road route, and duration
     * comes from the seeded average speed. The leg has no steps and the route has no overview
     * polyline, although Google's API returns both.
     */
    fun directions(q: Map<String, String>): Any {
        // Only "lat,lng" pairs are read here, and anything else gives INVALID_REQUEST. Google's
        // API also accepts addresses or place IDs for the origin and destination.
        val p = listOf(q["origin"], q["destination"]).map { s ->
            s?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 && it[0] in -90.0..90.0 && it[1] in -180.0..180.0 }
        }
        if (p.any { it == null }) return mapOf("routes" to emptyList<Any>(), "status" to "INVALID_REQUEST")
        val k = km(p[0]!!.toDoubleArray(), p[1]!!.toDoubleArray())
        val sec = (minutes(k) * 60).roundToInt()
        val mins = max(1, (sec + 30) / 60)
        val leg = mapOf(
            "distance" to mapOf("text" to fmt("%.1f km", k), "value" to (k * 1000).roundToInt()),
            "duration" to mapOf("text" to if (mins == 1) "1 min" else "$mins mins", "value" to sec),
            "start_location" to mapOf("lat" to p[0]!![0], "lng" to p[0]!![1]), "end_location" to mapOf("lat" to p[1]!![0], "lng" to p[1]!![1]))
        return mapOf("routes" to listOf(mapOf("legs" to listOf(leg))), "status" to "OK")
    }

    fun dispatch(r: Req): Any {
        if (r.path == "/maps/api/directions/json") return if (r.method == "GET") directions(r.query) else fail(405, "Use GET")
        val p = r.path.takeIf { it.startsWith("/api/") }?.removePrefix("/api/") ?: fail(404, "Not found: ${r.path}")
        val route = routes[if (p.startsWith("user/fetchOne/")) "user/fetchOne" else p] ?: fail(404, "Not found: ${r.path}")
        if (route.method != r.method) fail(405, "Use ${route.method} for $p")
        if (!route.open) r.driver = auth(r.header("accessToken"))
        return route.fn(r)
    }

    private fun on(spec: String, open: Boolean = false, fn: (Req) -> Any) {
        val (m, p) = spec.split(' ')
        routes[p] = Route(m, open, fn)
    }

    init {
        drivers.forEach { d ->
            d.j.a("onlineSessions").forEach { s ->
                val st = t0 + s.asJsonArray[0].asLong * 60_000
                d.sessions += longArrayOf(st, st + s.asJsonArray[1].asLong * 60_000)
            }
        }
        seed.a("journeys").forEach { s -> journeys += expand(s.asJsonObject, driver(s.asJsonObject.s("driver")!!)) }

        // Session, login and PIN
        on("GET auth/createNewToken", open = true) { r ->
            val rt = r.header("refreshToken")
            val t = rt?.let { refresh[it] }?.takeIf { it.second > now() }
                ?: throw ApiError(401, mapOf("data" to mapOf("flag" to 10002), "message" to "Session expired, please log in again"))
            mapOf("data" to mapOf("accessToken" to newAccess(t.first), "refreshToken" to rt), "message" to "Token refreshed", "success" to true)
        }
        on("POST driver/checkAccount", open = true) { r ->
            val d = mustFind(r.body)
            mapOf("message" to "Account found", "data" to mapOf("accessToken" to "", "refreshToken" to "", "countryCode" to d.j.s("countryCode"),
                "emailId" to d.j.s("emailId"), "flag" to 0, "isOnline" to d.online, "mobileNumber" to d.mobile, "name" to d.name,
                "referralCode" to d.j.s("referralCode"), "userId" to d.id, "userProfile" to d.j.s("userProfile"),
                "userType" to d.j.i("userType"), "userUid" to d.j.s("userUid"), "setupPin" to (d.pin == null)))
        }
        on("POST driver/login", open = true) { r ->
            val b = r.body
            val taxi = b.el("mobileNumber") == null
            val d: Driver
            if (taxi) {
                val device = b.s("deviceId") ?: b.s("mobileDeviceId") ?: fail(400, "deviceId is required")
                d = drivers.firstOrNull { device in it.devices } ?: refuse("Device not registered", "This device is not registered for taxi login.")
                d.vehicleId = d.vehicles.firstOrNull { category(it).i("vehicleCategoryType") == 2 }?.s("refVehicleId")
                    ?: refuse("No taxi", "No taxi is assigned to this driver.")
            } else {
                d = mustFind(b)
                val pin = d.pin ?: refuse("PIN not set up", "Set up your PIN first.")
                if (b.s("pinPassword") != pin) refuse("Incorrect PIN", "The PIN you entered is incorrect.")
            }
            b.s("deviceToken")?.let { d.deviceToken = it }
            val (at, rt) = issue(d)
            mapOf("message" to "Login successful", "status" to true, "data" to mapOf("accessToken" to at, "refreshToken" to rt,
                "mobileNumber" to d.mobile.toString(), "name" to d.name, "isOnline" to d.online, "userProfile" to d.j.s("userProfile"),
                "currentVehicle" to d.vehicle(d.vehicleId), "meterId" to (if (taxi) d.j.s("meterId") else null),
                "userUid" to d.j.s("userUid"), "refUserId" to d.id))
        }
        on("POST otp/send", open = true) { r ->
            val m = r.body.need("mobile").asString
            byMobile(m, null) ?: fail(404, "No driver account is registered with $m")
            sendOtp(m)
        }
        routes["otp/resend"] = routes["otp/send"]!!
        on("POST otp/verify", open = true) { r -> verifyOtp(r.body.need("mobile").asString, r.body.need("otp").asString) }
        on("POST otp/mobile/update/send") { r ->
            val m = r.body.need("mobile").asString
            if (byMobile(m, null) != null) refuse("Number in use", "$m is already registered to an account.")
            else sendOtp(m)
        }
        on("POST otp/mobile/update/verify") { r -> verifyOtp(r.body.need("mobile").asString, r.body.need("otp").asString) }
        on("POST driver/createPin", open = true) { r ->
            val d = mustFind(r.body)
            val p = pin(r.body.need("pinPassword").asString)
            if (d.pin != null && !consumeVerified(d.mobile.toString())) refuse("PIN already set", "Use forgot PIN to change your PIN.")
            d.pin = p
            mapOf("data" to pinData(d), "message" to "PIN created", "success" to true)
        }
        on("POST driver/forgotPassword", open = true) { r ->
            val d = mustFind(r.body)
            val p = pin(r.body.need("newPinPassword").asString)
            if (!consumeVerified(d.mobile.toString())) refuse("OTP not verified", "Verify the OTP sent to your number first.")
            d.pin = p
            mapOf("data" to pinData(d), "message" to "PIN changed", "success" to true)
        }
        on("GET user/fetchOne", open = true) { r ->
            val uid = r.path.substringAfterLast('/')
            val d = drivers.firstOrNull { it.j.s("userUid") == uid || it.id == uid } ?: fail(404, "User $uid not found")
            mapOf("data" to mapOf("name" to d.name, "mobileNumber" to d.mobile), "message" to "ok")
        }
        on("GET config/version", open = true) { r ->
            r.query["device"] ?: fail(400, "device is required")
            mapOf("data" to mapOf("appVersion" to appVersion, "forced" to forced), "message" to "ok")
        }
        on("GET driver/current/time", open = true) { mapOf("response" to mapOf("data" to mapOf("epochTimeInMiliSec" to now())), "status" to 200) }

        // Home, profile and vehicles
        on("POST driver/journey/fetch") { r ->
            val up = r.body.need("isUpcoming").asBoolean
            val list = if (up) mine(r).filter { it.status == ACCEPTED && it.type == 2 }.sortedBy { it.at("pickupTime") }
            else mine(r).filter { it.status in CLOSED }.sortedByDescending { it.at("pickupTime") }
            mapOf("data" to mapOf("count" to list.size, "journeyInfo" to page(list.map { it.j }, r)), "message" to "ok")
        }
        on("PUT driver/onlineStatus") { r ->
            val d = r.driver
            val online = r.body.need("isOnline").asBoolean
            if (online) {
                d.vehicleId = (d.vehicle(r.body.s("refVehicleId")) ?: refuse("Select a vehicle", "Choose one of your vehicles to go online."))
                    .s("refVehicleId")
                if (!d.online) d.onlineSince = now()
                d.online = true
            } else {
                busy(d)?.let { refuse("Journey in progress", "Finish journey ${it.id} before going offline.") }
                goOffline(d)
            }
            position(d, r.body.d("currentLatitude"), r.body.d("currentLongitude"))
            r.body.s("deviceToken")?.let { d.deviceToken = it }
            record("onlineStatus", r)
            mapOf("data" to emptyMap<String, Any>(), "message" to if (online) "You are online" else "You are offline")
        }
        on("PUT driver/device/token/update") { r ->
            r.driver.deviceToken = r.body.need("deviceToken").asString
            record("deviceToken", r)
            mapOf("data" to emptyMap<String, Any>(), "message" to "Device token updated")
        }
        on("POST vehicle/user/fetchOne") { r -> mapOf("data" to mapOf("refUserId" to r.driver.id, "vehicles" to r.driver.vehicles), "message" to "ok") }
        on("GET driver/profile") { r ->
            val d = r.driver
            mapOf("message" to "ok", "data" to mapOf("countryCode" to d.j.s("countryCode"), "documents" to d.j.el("documents"),
                "emailId" to d.j.s("emailId"), "isOnline" to d.online,
                "mobileNumber" to d.mobileWithCode, "name" to d.name,
                "refSupplierId" to d.j.s("refSupplierId"), "supplierName" to d.j.s("supplierName"), "userId" to d.id,
                "userProfile" to d.j.s("userProfile"), "driverDetails" to d.j.el("driverDetails")))
        }
        on("PUT driver/profile/v2") { r ->
            val d = r.driver
            if (r.query["userId"] !in setOf(d.id, d.j.s("userUid"))) fail(403, "userId does not match the logged-in driver")
            if (norm(r.body.need("oldMobileNumber").asString) != d.mobile.toString()) refuse("Wrong number", "The old mobile number does not match.")
            val m = r.body.need("mobileNumber").asString
            if (byMobile(m, null) != null) refuse("Number in use", "$m is already registered to an account.")
            if (!consumeVerified(m)) refuse("OTP not verified", "Verify the OTP sent to $m first.")
            d.mobile = norm(m).toLong()
            r.body.s("name")?.takeIf { it.isNotBlank() }?.let { d.name = it }
            mapOf("message" to "Mobile number updated", "data" to mapOf("countryCode" to d.j.s("countryCode"), "emailId" to d.j.s("emailId"),
                "mobileNumber" to d.mobileWithCode, "name" to d.name, "referralCode" to d.j.s("referralCode"), "userType" to d.j.i("userType")))
        }
        on("POST driver/logout") { r ->
            val d = r.driver
            goOffline(d)
            access.values.removeIf { it.first == d.id }
            refresh.values.removeIf { it.first == d.id }
            mapOf("message" to "Logged out")
        }

        // Journey lifecycle
        on("POST driver/journey/accept") { r ->
            val v = r.driver.vehicle(r.body.s("refVehicleId") ?: r.driver.vehicleId) ?: refuse("Select a vehicle", "Choose one of your vehicles first.")
            busy(r.driver)?.let { refuse("Busy", "Finish journey ${it.id} first.") }
            val j = move(r, "accept", { it.status == OFFERED }) { ACCEPTED }
            j.j.add("vehicle", v.deepCopy())
            j.j.add("vehicleCategory", category(v))
            general(j, "Journey accepted")
        }
        on("POST driver/journey/reject") { r -> general(move(r, "reject", { it.status == OFFERED }) { REJECTED }, "Journey rejected") }
        on("POST driver/journey/onRoute") { r -> general(move(r, "start driving to", { it.status == ACCEPTED }) { ON_ROUTE }, "On route to pickup") }
        on("POST driver/journey/arrive") { r -> general(move(r, "arrive for", { it.status == ON_ROUTE }) { ARRIVED }, "Arrived at pickup") }
        on("POST driver/journey/start") { r ->
            general(move(r, "start", { it.status == ARRIVED }) { STARTED }.also { it.startedAt = now() }, "Journey started")
        }
        on("POST driver/journey/stopArrive") { r ->
            val j = move(r, "arrive at a stop of", { it.status in STARTED..7 && it.status - STARTED < it.stops.size }) { it.status + 1 }
            j.stops[j.status - STARTED - 1].addProperty("time", iso(now()))
            general(j, "Arrived at stop ${j.status - STARTED}")
        }
        on("POST driver/journey/complete") { r ->
            val j = move(r, "complete", { it.status in STARTED..8 && it.status - STARTED == it.stops.size }) {
                if (it.j.o("payment")?.i("mode") == 1) PAID_CASH else PAID_CARD
            }
            val km = if (j.route.size > 1) pathKm(j.route) else plannedKm(j)
            val min = max(1.0, (now() - (if (j.startedAt > 0) j.startedAt else now())) / 60_000.0)
            j.j.add("fare", fare(km, min, j.j.o("fare"), addOnsTotal(j.j)))
            r.body.s("dropoffLocation")?.takeIf { it.isNotBlank() }?.let { j.j.addProperty("dropoffLocation", it) }
            j.j.addProperty("dropoffTime", iso(now()))
            j.j.addProperty("distance", fmt("%.1f", km))
            j.j.addProperty("time", fmt("%d", min.roundToInt()))
            val s = j.stops
            mapOf("message" to "Journey completed", "data" to mapOf("refJourneyId" to j.id,
                "customerName" to (j.j.o("guest") ?: j.j.o("customer"))!!.s("name"), "dropoffLocation" to j.j.s("dropoffLocation"),
                "dropoffTime" to j.j.s("dropoffTime"), "paymentMode" to j.j.o("payment")?.i("mode"), "pickupLocation" to j.j.s("pickupLocation"),
                "pickupTime" to j.j.s("pickupTime"), "stopLocationOne" to s.getOrNull(0)?.s("stopName"), "stopLocationTwo" to s.getOrNull(1)?.s("stopName"),
                "stopTimeOne" to s.getOrNull(0)?.s("time"), "stopTimeTwo" to s.getOrNull(1)?.s("time"), "totalDistance" to r2(km),
                "totalFare" to j.j.o("fare")!!.d("totalFare"), "totalTime" to r2(min), "addOns" to j.j.el("addOns")))
        }
        on("POST driver/cancelReason/fetch") { r ->
            val status = r.body.need("journeyStatus").asInt
            val list = cancelReasons.filter { status <= it.i("maxStatus")!! }.map { mapOf("reason" to it.s("reason"), "reasonId" to it.s("reasonId")) }
            mapOf("data" to mapOf("cancelReason" to list, "count" to list.size, "flag" to 0, "accessToken" to r.header("accessToken")), "message" to "ok")
        }
        on("POST driver/journey/cancel") { r ->
            val id = r.body.need("reasonId").asString
            val reason = cancelReasons.firstOrNull { it.s("reasonId") == id } ?: fail(400, "Unknown cancel reason $id")
            val j = move(r, "cancel", { it.status in ACCEPTED..8 && it.status <= reason.i("maxStatus")!! }) { CANCELLED_BY_DRIVER }
            j.j.add("cancelReason", cancelReason(id))
            record("cancel", r)
            general(j, "Journey cancelled")
        }
        on("POST driver/configIssue/fetch") { r -> mapOf("data" to mapOf("configIssues" to page(issues, r), "count" to issues.size), "message" to "ok") }
        on("POST driver/journey/reportIssue") { r ->
            journey(r)
            val id = r.body.need("refConfigIssueId").asString
            issues.firstOrNull { it.s("refConfigIssueId") == id } ?: fail(400, "Unknown issue $id")
            record("reportIssue", r)
            mapOf("data" to emptyMap<String, Any>(), "message" to "Issue reported")
        }
        on("POST driver/rateCustomer") { r ->
            val rating = r.body.need("rating").asInt
            if (rating !in 1..5) fail(400, "rating must be between 1 and 5")
            val j = journey(r)
            if (j.status !in COMPLETED) refuse("Not allowed", "Only a completed journey can be rated.")
            if (j.j.el("customerRating") != null) refuse("Already rated", "Journey ${j.id} has been rated.")
            j.j.add("customerRating", obj("_id" to uid(), "value" to rating))
            record("rateCustomer", r)
            general(j, "Thanks for rating")
        }
        on("POST driver/foreground") { r ->
            val d = r.driver
            mapOf("data" to mapOf("rating" to rating(d), "refJourneyId" to active(d)?.id, "userUid" to d.j.s("userUid"), "isOnline" to d.online,
                "refUserId" to d.id), "message" to "ok")
        }
        on("POST driver/journey/active") { r -> mapOf("data" to (active(r.driver)?.j ?: fail(404, "No active journey")), "message" to "ok") }
        on("POST driver/journey/fetchOne") { r -> mapOf("data" to journey(r).j, "message" to "ok") }
        on("POST driver/journey/status") { r -> mapOf("data" to mapOf("journeyStatus" to journey(r).status), "message" to "ok") }
        on("GET driver/journey/ongoing/status") { r ->
            val a = active(r.driver)
            mapOf("data" to mapOf("journeyStatus" to (a?.status ?: 0), "refJourneyId" to a?.id), "message" to "ok")
        }
        // setupType 1 confirms the modes, 2 the add-ons (the app tells them apart by "addon" in the message).
        on("PUT driver/confirm/addOnsModesSetup") { r ->
            val j = journey(r)
            if (j.status !in ACCEPTED..ARRIVED) refuse("Not allowed", "Setup can only be confirmed before the journey starts.")
            when (r.body.need("setupType").asInt) {
                1 -> { j.j.el("modes") ?: refuse("No modes", "Journey ${j.id} has no modes."); j.j.addProperty("driverModesSetup", true) }
                2 -> { if (j.j.a("addOns").isEmpty()) refuse("No add-ons", "Journey ${j.id} has no add-ons."); j.j.addProperty("driverAddOnsSetup", true) }
                else -> fail(400, "Unknown setupType")
            }
            general(j, if (r.body.i("setupType") == 2) "addon setup confirmed" else "modes setup confirmed")
        }

        // Location
        on("POST location") { r ->
            position(r.driver, r.body.need("latitude").asDouble, r.body.need("longitude").asDouble)
            record("location", r)
            mapOf("message" to "Location saved")
        }
        on("POST routeLocation") { r ->
            val j = journey(r)
            if (j.status !in ON_ROUTE..8) refuse("Not allowed", "Journey ${j.id} is not in progress.")
            val lat = r.body.need("latitude").asDouble
            val lng = r.body.need("longitude").asDouble
            position(r.driver, lat, lng)
            if (j.status >= STARTED) j.route += doubleArrayOf(lat, lng)
            record("routeLocation", r)
            mapOf("data" to mapOf("refJourneyId" to j.id, "points" to j.route.size), "message" to "Route location saved", "statusCode" to 200, "success" to true)
        }

        // Info screens
        on("POST driver/earning") { r ->
            val range = range(r)
            val done = mine(r).filter { it.status in COMPLETED && inRange(it, range) }
            fun sum(k: String) = r2(done.sumOf { it.j.o("fare")!!.d(k)!! })
            val net = linkedMapOf("total" to sum("netFare"), "fare" to sum("fare"), "discount" to 0.0 - sum("discount"), "adjustments" to 0.0 - sum("adjustments"))
            val extras = linkedMapOf("total" to sum("extras")).apply { EXTRAS.forEach { k -> sum(k).takeIf { it != 0.0 }?.let { put(k, it) } } }
            mapOf("data" to mapOf("extras" to extras, "netFare" to net, "tips" to sum("tip"), "totalFare" to sum("totalFare"), "totalJourneys" to done.size),
                "message" to "ok")
        }
        on("POST driver/performance") { r ->
            val range = range(r)
            val d = r.driver
            val mine = mine(r).filter { inRange(it, range) }
            val done = mine.filter { it.status in COMPLETED }
            val answered = mine.count { it.status != OFFERED }
            val accepted = mine.count { it.status != OFFERED && it.status != REJECTED }
            val dropped = mine.count { it.status == CANCELLED_BY_DRIVER }
            fun pct(a: Int, b: Int) = if (b == 0) "0" else fmt("%.0f", a * 100.0 / b)
            val open = if (d.online) listOf(longArrayOf(d.onlineSince, now())) else emptyList()
            val onlineMs = (d.sessions + open).sumOf { max(0L, min(it[1], range.second) - max(it[0], range.first)) }
            mapOf("message" to "ok", "data" to mapOf("earnings" to r2(done.sumOf { it.j.o("fare")!!.d("totalFare")!! }),
                "onlineHours" to fmt("%.1f", onlineMs / 3_600_000.0),
                "performanceData" to mapOf("acceptancePercent" to pct(accepted, answered), "completionPercent" to pct(done.size, done.size + dropped),
                    "rating" to rating(d), "totalJourneyCount" to done.size.toString())))
        }
        on("POST driver/incentives") { r ->
            val type = r.body.need("vehicleCategoryType").asInt
            val list = seed.a("incentives").filter { it.asJsonObject.i("vehicleCategoryType") == type }
            mapOf("data" to mapOf("count" to list.size, "incentives" to page(list, r)), "message" to "ok")
        }
        on("POST driver/review/fetch") { r ->
            val list = reviews.filter { it.s("driver") == r.driver.id }.sortedBy { it.l("pickupMin") }.reversed()
                .map { mapOf("pickupTime" to iso(t0 + it.l("pickupMin")!! * 60_000), "review" to it.s("review"), "value" to it.i("value")) }
            mapOf("data" to mapOf("reviews" to page(list, r), "reviewsCount" to list.size), "message" to "ok")
        }
        on("POST driver/badgesAndRating/fetch") { r ->
            val values = reviews.filter { it.s("driver") == r.driver.id }.map { it.i("value")!! }
            val counts = (5 downTo 1).map { v ->
                val n = values.count { it == v }
                mapOf("value" to v, "count" to n, "percent" to if (values.isEmpty()) 0.0 else r2(n * 100.0 / values.size))
            }
            mapOf("data" to mapOf("badgesData" to seed.el("badges"),
                "ratingData" to mapOf("averageRating" to rating(r.driver), "ratingAndCount" to counts, "totalRating" to values.size)), "message" to "ok")
        }
        on("POST driver/faq/fetch") { r ->
            val type = r.body.need("vehicleCategoryType").asInt
            val list = seed.a("faqs").filter { it.asJsonObject.i("vehicleCategoryType").let { t -> t == 0 || t == type } }
            mapOf("data" to mapOf("count" to list.size, "faqs" to page(list, r)), "message" to "ok")
        }
        on("GET utility/fetchAppWalkThrough") { r ->
            val type = r.query["type"]?.toIntOrNull() ?: fail(400, "type is required")
            mapOf("data" to seed.a("appTour").map { it.asJsonObject }.filter { it.i("type") == type && it.i("status") == 1 }.sortedBy { it.i("order") },
                "message" to "ok")
        }
    }
}
