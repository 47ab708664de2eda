/*
 * Pushes built from BackendServer's offer and cancel data go straight to
 * DriverFirebaseMessagingService.onMessageReceived. The tests then follow the component the push
 * picks (the overlay service, the lock-screen activities, a new HomeActivity with the offer sheet,
 * or JourneyCancelService) and act on that component's views. Outcomes are checked on the app side
 * (prefs, started components, notifications, jobs) and on the server through a direct OkHttp POST
 * to driver/journey/status. Static app state is reset in setUp, and each test begins online with
 * veh-1 after LoggedInScreenTest has logged in. The shadow queues of started services and
 * activities are read in order, so tests clear them after opening home and before pushing.
 */
package com.evsatix.driver.presentation.firebase

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import app.audio.AppPrefs
import app.audio.MediaPlayerUtils
import app.di.ActivityTracker
import app.di.appComponent
import app.home.AcceptRejectBottomSheet
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.evsatix.driver.presentation.service.JourneyCancelService
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.service.MyJobService
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity
import com.evsatix.driver.presentation.ui.home.DispatchOverlayActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.stub.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Journey offers and cancellation notices as FCM pushes, from the stand-in server's data to the screen the app's state picks. */
@RunWith(RobolectricTestRunner::class)
class DriverFirebaseMessagingServiceTest : LoggedInScreenTest() {
    @Before
    fun setUp() {
        // The alarm sounds as a long clip: the shadow player replays a short looping one ever faster.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // A device is in touch mode, where tapping a button gives it no focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // App-wide state that outlives one test's components
        MediaPlayerUtils.stop(app)
        // Without this reset, counts and flags written by an earlier test's activities would carry
        // into this one. Tests that need the app in front open home() themselves.
        ActivityTracker.startedActivityCount = 0
        ActivityTracker.isInForeground = false
        ZedDriverApplication.overlayShowing = false
        ZedDriverApplication.isCurrentCancelJourney = false
        // The default vehicle is a limo of type 1; the taxi test calls this again with veh-2 and
        // type 2.
        goOnline("veh-1", "cat-limo", 1)
    }

    @After
    fun stopAlarm() = MediaPlayerUtils.stop(app)

    /** Goes online with one of the driver's vehicles, storing what the online screen stores. */
    private fun goOnline(vehicleId: String, categoryId: String, type: Int) {
        // These are the keys the online screen writes; commit writes them before the online call
        // below runs.
        prefs.edit().putInt("vehicle_type", type).putString("selected_vehicle_id", vehicleId).putString("refVehicleCategoryId", categoryId).commit()
        val home = app.appComponent.homeRepository.get()
        val online = runBlocking {
            // The location is fixed at 25.2, 55.3 and the device token is "fcm".
            home.safeApiCall { home.setDriverOnline(OnlineStatusRequest(true, vehicleId, 25.2, 55.3, categoryId, "fcm", type)) }
                .let { it.convertResource(it) }
        }
        assertTrue(online is Resource.Success)
        // The local online flag is set only after the server accepted the change, so both sides
        // agree.
        AppPrefs(prefs).setOnline(true)
    }

    private fun push(data: Map<String, String>) {
        // A new service is built for each push, so onCreate runs every time and no instance state
        // carries from one push to the next.
        val service = Robolectric.buildService(DriverFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("x").setData(data).build())
    }

    /** A POST to the stand-in as the driver's account, outside the app; returns the answer's data. */
    private fun BackendServer.call(accessToken: String, path: String, json: String): JsonObject {
        // The token goes in an "accessToken" header, the name this client uses for the driver's
        // session.
        val request = Request.Builder().url(baseUrl + path).header("accessToken", accessToken)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            // The body is read before the success check so that a failing assertion prints the
            // server's answer as its message.
            val body = it.body!!.string()
            assertTrue(body, it.isSuccessful)
            JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
        }
    }

    /** The journey's status as the stand-in's driver/journey/status answers it. */
    private fun status(id: String): Int =
        server.call(prefs.getString("access_token", "")!!, "driver/journey/status", """{"refJourneyId":"$id"}""").get("journeyStatus").asInt

    /**
     * The pattern ends in a literal Z, so the zone must be set to UTC for the text to be true UTC;
     * without a zone, formatting an Instant throws.
     */
    private val sent = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

    /**
     * With the keyguard locked, pushes open DispatchOverlayActivity or CancelOverlayActivity
     * instead of the overlay service or home.
     */
    private fun lockScreen() = shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)

    private fun startedOverlay(): DispatchOverlayService {
        // This takes the first service started since the queue was last read; the overlay is built
        // from that intent so it sees the push's extras.
        val start = shadowOf(app).nextStartedService
        assertEquals(DispatchOverlayService::class.java.name, start.component?.className)
        // startCommand(0, 1) runs onStartCommand with flags 0 and startId 1, which is where the
        // service reads its intent.
        return Robolectric.buildService(DispatchOverlayService::class.java, start).create().startCommand(0, 1).get()
    }

    @Test
    fun offerAcceptedOnTheOverlayWhileTheAppIsInTheBackground() {
        // offerJourney returns the push data for a new offer: a string map with at least
        // refJourneyId and pickupLocation.
        val offer = server.offerJourney()
        val id = offer.getValue("refJourneyId")
        push(offer)
        val overlay = startedOverlay()
        assertEquals(offer["pickupLocation"], overlay.overlayBinding!!.tvAddress.text.toString())

        overlay.overlayBinding!!.footerButton.btnContinue.performClick()
        // The click's effect on the server lands after performClick returns, so the status is
        // polled with waitFor; 3 is the value an accept leaves.
        assertTrue(waitFor { status(id) == 3 })
        assertTrue(waitFor { shadowOf(overlay).isStoppedBySelf })
        // The overlay hands over to home with fromOverlay set, and the accepted journey's id is
        // stored as the selected journey.
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("fromOverlay", false))
        assertEquals(id, prefs.getString("selected_journey_id", null))
    }

    /** The home screen in front, as the launcher opens it for a logged-in driver. */
    private fun home(): HomeActivity {
        // This runs the manifest's FirebaseInitProvider, which the Application expects to have run
        // before home's setup.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // The permissions are granted up front, so home's setup runs with location and
        // notification access already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        val location = Robolectric.buildService(LocationService::class.java).create().get()
        // Binding to LocationService returns the binder of a service created here, so home's
        // bindService gets a working connection.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), location.onBind(null))
        // Idling runs the main-looper work that setup posted before the caller inspects home.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** With the home screen in front, the offer opens another home screen with the offer sheet. */
    private fun sheetFor(offer: Map<String, String>): AcceptRejectBottomSheet {
        // A free driver: home would name the seeded accepted J-1007 and mark the driver occupied.
        server.cancelJourney("J-1007")
        home()
        // Activities started during home's setup are dropped, so the next one read is the one the
        // push launched.
        shadowOf(app).clearNextStartedActivities()
        push(offer)
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, launch.component?.className)
        // A second HomeActivity is built from the launch intent; it is this instance that shows
        // the offer sheet.
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        // The sheet is added some time after setup, so the test waits for the tag instead of
        // checking once.
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("AcceptRejectBottomSheet") != null })
        return (home.supportFragmentManager.findFragmentByTag("AcceptRejectBottomSheet") as AcceptRejectBottomSheet).also {
            assertEquals(offer["pickupLocation"], it.binding.tvAddress.text.toString())
        }
    }

    @Test
    fun offerAcceptedOnTheHomeSheet() {
        val offer = server.offerJourney()
        val sheet = sheetFor(offer)
        sheet.binding.footerButton.btnContinue.performClick()
        assertTrue(waitFor { status(offer.getValue("refJourneyId")) == 3 })
        // The app gets the accept answer after the server has stored it; the sheet then closes after 500 ms.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !sheet.isAdded })
        assertEquals(offer["refJourneyId"], prefs.getString("selected_journey_id", null))
    }

    @Test
    fun offerLeftToTimeOutOnTheHomeSheet() {
        val offer = server.offerJourney()
        val sheet = sheetFor(offer)
        // Twenty seconds is too short for the sheet's timer; 11 more seconds (31 in total) is
        // enough, so the timeout lies between 20 and 31 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(sheet.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(waitFor { !sheet.isAdded })
        // The server still shows 1, neither the 3 seen after an accept nor the 2 seen after a
        // reject, so timing out sends nothing that changes it.
        assertEquals(1, status(offer.getValue("refJourneyId")))
    }

    @Test
    fun offerRejectedOnTheHomeSheetWhileTheAppIsInFront() {
        val offer = server.offerJourney()
        val id = offer.getValue("refJourneyId")
        val sheet = sheetFor(offer)
        sheet.binding.ivClose.performClick()
        assertTrue(waitFor { status(id) == 2 })
        assertTrue(waitFor { !sheet.isAdded })
        // After a reject the key holds "" rather than being removed, so the null default is not
        // what comes back.
        assertEquals("", prefs.getString("selected_journey_id", null))
    }

    @Test
    fun cancellationNoticeDuringAJourneyRestartsHome() {
        val id = server.offerJourney().getValue("refJourneyId")
        // The journey is accepted directly on the server, so the cancel applies to a journey the
        // driver has taken.
        server.call(prefs.getString("access_token", "")!!, "driver/journey/accept", """{"refJourneyId":"$id","refVehicleId":"veh-1"}""")
        // These are the prefs the app keeps during a trip; home reads them when it opens.
        prefs.edit().putString("selected_journey_id", id).putBoolean("driver_occupied", true).putBoolean("is_driver_on_trip", true).commit()
        val home = home()
        shadowOf(app).clearNextStartedActivities()
        // Both queues are cleared, so the next service and activity read are the ones the cancel
        // push caused.
        shadowOf(app).clearStartedServices()

        push(server.cancelJourney(id))
        val start = shadowOf(app).nextStartedService
        assertEquals(JourneyCancelService::class.java.name, start.component?.className)
        val notice = Robolectric.buildService(JourneyCancelService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.journey_cancelled_by_customer), notice.get().binding!!.tvHeadline.text.toString())
        // Home is restarted: the old instance finishes and a new HomeActivity is started.
        assertTrue(home.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        notice.get().binding!!.tvDialogYes.performClick()
        assertTrue(shadowOf(notice.get()).isStoppedBySelf)
        // The prefs are checked only after destroy, so they include whatever the click and the
        // service's teardown wrote.
        notice.destroy()
        assertEquals(false, prefs.getBoolean("driver_occupied", true))
        // 14 is the status that BackendServer.cancelJourney leaves on the server.
        assertEquals(14, status(id))
    }

    @Test
    fun cancellationNoticeWhileHomeIsPausedRestartsHome() {
        val id = server.offerJourney().getValue("refJourneyId")
        server.call(prefs.getString("access_token", "")!!, "driver/journey/accept", """{"refJourneyId":"$id","refVehicleId":"veh-1"}""")
        prefs.edit().putString("selected_journey_id", id).putBoolean("driver_occupied", true).putBoolean("is_driver_on_trip", true).commit()
        // Started but not resumed, as when a dialog or the notification shade covers it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home())
        shadowOf(app).clearNextStartedActivities()
        shadowOf(app).clearStartedServices()

        push(server.cancelJourney(id))
        Robolectric.buildService(JourneyCancelService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Home is restarted even though it is only paused and not resumed.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun offerLeftToTimeOutOnTheLockScreenActivity() {
        lockScreen()
        val offer = server.offerJourney()
        push(offer)
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(DispatchOverlayActivity::class.java.name, launch.component?.className)
        val activity = Robolectric.buildActivity(DispatchOverlayActivity::class.java, launch).setup()
        // The lock-screen activity starts the overlay service itself and marks the intent with
        // action_from.
        val start = shadowOf(app).nextStartedService
        assertEquals("DispatchOverlayActivity", start.getStringExtra("action_from"))
        val overlay = Robolectric.buildService(DispatchOverlayService::class.java, start).create().startCommand(0, 1)
        // The alarm is detected through audio focus: a focus request while it rings, and an
        // abandoned one after the overlay is gone.
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertFalse(shadowOf(overlay.get()).isStoppedBySelf)
        assertNotNull("the alarm rings", audio.lastAudioFocusRequest)
        // The first run of digits in the timer text is the seconds left. After 20 s, a 30 s
        // countdown shows 10 and a 25 s one shows 5; both fall in the range below.
        val left = Regex("\\d+").find(overlay.get().overlayBinding!!.tvTimer.text)!!.value.toInt()
        assertTrue("countdown at $left s", left in 5..10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(shadowOf(overlay.get()).isStoppedBySelf)
        // Destroy and then idle, so the teardown that abandons audio focus runs before the check.
        overlay.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("the alarm stops", audio.lastAbandonedAudioFocusRequest)
        assertTrue(activity.get().isFinishing)
        assertEquals(1, status(offer.getValue("refJourneyId")))
    }

    @Test
    fun taxiDispatchIsTakenOnRouteFromTheOverlay() {
        // Going online again with a type-2 vehicle switches the driver to the taxi flow.
        goOnline("veh-2", "cat-taxi", 2)
        val offer = server.offerJourney()
        val id = offer.getValue("refJourneyId")
        push(offer)
        val overlay = startedOverlay()
        val binding = overlay.overlayBinding!!
        assertEquals(app.getString(R.string.view_details), binding.footerButton.btnContinue.text.toString())
        // The taxi offer shows view_details on its button and no close icon, so it cannot be
        // rejected from the overlay.
        assertEquals(View.GONE, binding.ivClose.visibility)

        binding.footerButton.btnContinue.performClick()
        // A taxi dispatch leaves status 4 on the server, not the 3 of a limo accept.
        assertTrue(waitFor { status(id) == 4 })
        assertTrue(waitFor { shadowOf(overlay).isStoppedBySelf })
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("fromOverlay", false))
    }

    @Test
    fun offerRejectedOnTheOverlay() {
        val offer = server.offerJourney()
        push(offer)
        val overlay = startedOverlay()
        overlay.overlayBinding!!.ivClose.performClick()
        assertTrue(waitFor { status(offer.getValue("refJourneyId")) == 2 })
        assertTrue(waitFor { shadowOf(overlay).isStoppedBySelf })
        // A reject only stops the overlay; no screen is opened.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun acceptingAnOfferTheCustomerCancelledClosesTheOverlay() {
        val offer = server.offerJourney()
        push(offer)
        val overlay = startedOverlay()
        // The customer cancels on the server while the overlay is still showing the offer.
        server.cancelJourney(offer.getValue("refJourneyId"))

        overlay.overlayBinding!!.footerButton.btnContinue.performClick()
        assertTrue(waitFor { shadowOf(overlay).isStoppedBySelf })
        // When the accept is refused, the app shows the no_network_connection string as a toast
        // and closes the overlay without opening home.
        assertEquals(app.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(14, status(offer.getValue("refJourneyId")))
    }

    @Test
    fun offersThatCannotBeTakenShowNothing() {
        // Sent longer ago than the popup timer
        push(server.offerJourney() + ("notificationSentTime" to sent.format(Instant.now().minusSeconds(40))))
        // A time that is not the push's format
        push(server.offerJourney() + ("notificationSentTime" to "yesterday"))
        // The driver is on a trip
        prefs.edit().putBoolean("driver_occupied", true).commit()
        // setUp put the driver online, so here only the occupied flag blocks the offer.
        push(server.offerJourney())
        prefs.edit().putBoolean("driver_occupied", false).commit()
        // The driver is offline
        AppPrefs(prefs).setOnline(false)
        push(server.offerJourney())
        // One check at the end covers all four pushes, because nothing reads the queues in
        // between.
        assertNull(shadowOf(app).nextStartedService)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancellationNoticeOnTheLockScreenClearsTheTrip() {
        val id = server.offerJourney().getValue("refJourneyId")
        prefs.edit().putString("selected_journey_id", id).putBoolean("driver_occupied", true).putBoolean("is_driver_on_trip", true).commit()
        lockScreen()
        // Another journey's notice is not for this driver's trip
        push(mapOf("flag" to "N1008", "refJourneyId" to "J-0"))
        // A notice for another journey id starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        push(server.cancelJourney(id))
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(CancelOverlayActivity::class.java.name, launch.component?.className)
        val activity = Robolectric.buildActivity(CancelOverlayActivity::class.java, launch).setup()
        // The activity shows its cancelled dialog as soon as it is set up.
        assertTrue(activity.get().cancelledDialog.isShowing)
        activity.destroy()
        // The trip flags are cleared by the time the activity is destroyed.
        assertEquals(false, prefs.getBoolean("driver_occupied", true))
        assertEquals(false, prefs.getBoolean("is_driver_on_trip", true))
        assertEquals(14, status(id))
    }

    @Test
    fun newTokenIsSentToTheServerOnlyWithASession() {
        val service = Robolectric.buildService(DriverFirebaseMessagingService::class.java).create().get()
        prefs.edit().putBoolean("is_logged_in", false).commit()
        // With no session, the new token is neither sent nor stored, so it never appears in the
        // server's record.
        service.onNewToken("token-0")
        prefs.edit().putBoolean("is_logged_in", true).commit()
        service.onNewToken("token-1")
        // The stored token is polled because its write can happen after onNewToken returns.
        assertTrue(waitFor { prefs.getString("firebase_token", null) == "token-1" })
        assertEquals(listOf("token-1"), server.recorded("deviceToken").map { it.get("deviceToken").asString })
    }

    @Test
    fun newJourneyNoticeSchedulesTheLocationJob() {
        push(mapOf("flag" to "N1015", "title" to "New journey", "body" to "A journey is waiting"))
        // The notice is posted under notification id 16.
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(16)
        assertEquals("New journey", shadowOf(notice).contentTitle)
        // Job 1234 must already be scheduled; the !! fails the test here if it is not.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(1234)!!
        assertEquals(MyJobService::class.java.name, job.service.className)

        val jobService = Robolectric.buildService(MyJobService::class.java).create().get()
        // The parameters JobScheduler hands the job
        jobService.onStartJob(JobParameters(null, null, 1234, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
        // Idling lets the job's posted work start LocationService before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, start.component?.className)
        assertEquals("ACTION_START", start.action)
        // The job reports itself finished once it has started the service.
        assertTrue(shadowOf(jobService).isJobFinished)
    }

    @Test
    fun screenTurningOffWithHomeOpenSchedulesTheLocationJob() {
        home()
        // The system's screen-off broadcast reaches the receiver that home registered during
        // setup.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyJobService::class.java.name, app.getSystemService(JobScheduler::class.java).getPendingJob(1234)?.service?.className)
    }

    @Test
    fun serverCommandsReachTheApp() {
        // Starting the journey from the meter is for a screen in front only
        push(mapOf("flag" to "N1004", "refJourneyId" to "J-1"))
        push(mapOf("flag" to "L1002"))
        // Only the two actions of interest are kept, so other broadcasts do not affect the check;
        // N1004 sent no startFromMeter, because no screen was in front.
        assertEquals(listOf("logout"), shadowOf(app).broadcastIntents.map { it.action }.filter { it == "logout" || it == "startFromMeter" })
        assertEquals("L1002", shadowOf(app).broadcastIntents.last { it.action == "logout" }.getStringExtra("flag"))

        // N1005 opens home with the journey's fare passed on as an extra.
        push(mapOf("flag" to "N1005", "refJourneyId" to "J-1", "totalFare" to "48.50", "customerName" to "Lina"))
        val summary = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, summary.component?.className)
        assertEquals("48.50", summary.getStringExtra("totalFare"))
    }

    @Test
    fun campaignPushIsShownOnlyWithTheNotificationPermission() {
        val campaign = mapOf("wzrk_pn" to "true", "wzrk_id" to "c-1", "nt" to "Weekend bonus", "nm" to "Drive 10 journeys")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        push(campaign)
        // Without POST_NOTIFICATIONS, the campaign push posts nothing.
        assertEquals(0, notifications.size())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push(campaign)
        // Once the permission is granted, the same push is posted under id 4 with nt as its title.
        assertEquals("Weekend bonus", shadowOf(notifications.getNotification(4)).contentTitle)
    }

    @Test
    fun unflaggedMessageInTheBackgroundIsShownAsANotification() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With no flag and the app in the background, the push becomes a notification.
        push(mapOf("refJourneyId" to "J-1"))
        assertEquals(1, notifications.size())
        // The tap intent carries the push's refJourneyId.
        assertEquals("J-1", shadowOf(notifications.getNotification(0).contentIntent).savedIntent.getStringExtra("refJourneyId"))
    }
}
