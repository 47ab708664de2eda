/*
 * Exercises HomeActivity with a logged-in driver. setUp runs the Firebase provider, grants
 * location and notification permissions, and hands the binder of a created LocationService to any
 * bind request. home starts RoutingActivity, takes the intent it launched, which must target
 * HomeActivity, and builds the activity from it. Tests reach sheets by tag and rows by text, and
 * move seeded journeys on at the server. Results are read from server.recorded, the preferences,
 * and the broadcasts and intents Robolectric records.
 */
package com.evsatix.driver.presentation.ui.home

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.ConfirmOfflineSheet
import app.home.HomeActivityCallback
import app.home.MapFragment
import app.home.ReferQrCodeSheet
import app.home.SelectVehicleBottomSheet
import app.location.PostLocationJob
import app.tour.AppTourGuideFragment
import com.evsatix.driver.R
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity
import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's jobs, reached from the launcher with a logged-in driver, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : LoggedInScreenTest() {
    /**
     * The test holds the same instance that HomeActivity binds to, so it can call its methods and
     * check its locationCallback.
     */
    private lateinit var locationService: LocationService

    @Before
    fun setUp() {
        // The manifest's FirebaseInitProvider, which Android runs before the Application.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
            // Install-time permissions from the manifest.
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        // Home binds the location service; the system hands it the service's binder.
        locationService = Robolectric.buildService(LocationService::class.java).create().get()
        // Robolectric answers any bindService to LocationService with this binder, so home talks
        // to the instance the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), locationService.onBind(null))
    }

    private fun home(): HomeActivity {
        // RoutingActivity picks the next screen from the stored login. Its started intent is
        // reused, so HomeActivity is built from exactly that intent.
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // idle() runs the work home posted while it was being set up.
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun click(view: View) {
        // performClick returns false when the view has no click listener, so a missing listener
        // fails the test here.
        assertTrue(view.performClick())
        // One second of looper time lets short delays posted by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private inline fun <reified F : DialogFragment> HomeActivity.sheet(tag: String): F {
        // The wait checks both the tag and the type; the failure message names the tag.
        assertTrue("no $tag", waitFor { supportFragmentManager.findFragmentByTag(tag) is F })
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    private fun RecyclerView.row(text: String): View {
        // Rows exist only after layout, so the list is measured 1080 wide and up to 4000 high,
        // then laid out before it is searched.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // first throws if no laid-out row contains the text.
        return (0 until childCount).map { getChildAt(it) }.first { row -> row.findViewsWithText(text) }
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so row
     * picks the first row that contains it anywhere.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Moves a seeded journey on at the server, as the driver's other device would. */
    private fun driveTo(action: String, journeyId: String) =
        server.call(prefs.getString("access_token", "")!!, "POST", "driver/journey/$action", """{"refJourneyId":"$journeyId"}""")

    private fun goOnline(home: HomeActivity) {
        click(home.mainContentBinding.btnOnline)
        val sheet = home.sheet<SelectVehicleBottomSheet>("SelectVehicleBottomSheetFragment")
        // The sheet is used only once both seeded vehicles are listed.
        assertTrue(waitFor { sheet.vehicleAdapter.itemCount == 2 })
        click(sheet.binding.rvVehicles.row("D"))
        click(sheet.binding.btnGoOnline)
        // The test waits for both the request and the stored flag, since the preference may change
        // after the request is recorded.
        assertTrue(waitFor { server.recorded("onlineStatus").isNotEmpty() && prefs.getBoolean("is_online", false) })
    }

    @Test
    fun loggedInStartLandsOnHomeWithTheMapAndTheDriverOffline() {
        val home = home()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.frame_map) is MapFragment)
        assertEquals("Sami Karim", home.binding.navHeaderLayout.tvHeaderName.text.toString())
        // While offline, the button's tag holds the btn_online label; once online it holds
        // btn_offline.
        assertEquals(home.getString(R.string.btn_online), home.mainContentBinding.btnOffline.tag)
        assertEquals(View.GONE, home.mainContentBinding.clNumberPlate.visibility)
    }

    @Test
    fun goingOnlineWithTheChosenVehicleTellsTheServer() {
        val home = home()
        goOnline(home)
        val sent = server.recorded("onlineStatus").single()
        assertTrue(sent.get("isOnline").asBoolean)
        assertEquals("veh-1", sent.get("refVehicleId").asString)
        // The chosen vehicle's id is stored under selected_vehicle_id.
        assertEquals("veh-1", prefs.getString("selected_vehicle_id", null))
        assertEquals(View.VISIBLE, home.mainContentBinding.clNumberPlate.visibility)
        assertEquals(home.getString(R.string.btn_offline), home.mainContentBinding.btnOffline.tag)
    }

    @Test
    fun goOnlineWithoutChoosingAVehicleKeepsTheSheetOpen() {
        val home = home()
        click(home.mainContentBinding.btnOnline)
        val sheet = home.sheet<SelectVehicleBottomSheet>("SelectVehicleBottomSheetFragment")
        assertTrue(waitFor { sheet.vehicleAdapter.itemCount == 2 })
        click(sheet.binding.btnGoOnline)
        // Without a chosen vehicle the sheet stays open, nothing is sent, and is_online stays
        // false.
        assertTrue(sheet.isAdded)
        assertTrue(server.recorded("onlineStatus").isEmpty())
        assertFalse(prefs.getBoolean("is_online", false))
    }

    @Test
    fun confirmingOfflineTellsTheServerAndClearsTheVehicle() {
        val home = home()
        goOnline(home)
        click(home.mainContentBinding.btnOffline)
        // Choosing to stay online sends nothing: the count stays at one and is_online stays true.
        click(home.sheet<ConfirmOfflineSheet>("ConfirmOfflineBottomSheetFragment").binding!!.tvStayOnline)
        assertEquals(1, server.recorded("onlineStatus").size)
        assertTrue(prefs.getBoolean("is_online", false))

        click(home.mainContentBinding.btnOffline)
        click(home.sheet<ConfirmOfflineSheet>("ConfirmOfflineBottomSheetFragment").binding!!.btnGoOffline)
        assertTrue(waitFor { server.recorded("onlineStatus").size == 2 && !prefs.getBoolean("is_online", true) })
        // The second recorded status is the offline one.
        assertFalse(server.recorded("onlineStatus")[1].get("isOnline").asBoolean)
        assertEquals("", prefs.getString("selected_vehicle", null))
    }

    @Test
    fun drawerItemOpensItsScreen() {
        val home = home()
        click(home.mainContentBinding.ivDrawerMenu)
        assertTrue(home.isDrawerOpen)
        click(home.binding.navDrawerRecyclerView.row(home.getString(R.string.drawer_service_history)))
        // The drawer tap starts PastJourneyActivity, which is checked through the recorded intent.
        assertEquals(PastJourneyActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun logoutFromTheDrawerLogsOutAtTheServer() {
        // A driver with no journey: the accepted J-1007 is cancelled at the server first.
        server.call(prefs.getString("access_token", "")!!, "POST", "driver/journey/cancel", """{"refJourneyId":"J-1007","reasonId":"r1"}""")
        val home = home()
        // row lays the drawer list out itself, so the row is tapped without opening the drawer.
        click(home.binding.navDrawerRecyclerView.row(home.getString(R.string.logout)))
        // Tapping logout leaves a showing confirm dialog in logoutDialog; its positive button
        // confirms.
        val dialog = home.logoutDialog!!
        assertTrue(dialog.isShowing)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The logout broadcast is awaited, and its flag extra names HomeActivity.
        assertTrue(waitFor { shadowOf(app).broadcastIntents.any { it.action == "logout" } })
        assertEquals("HomeActivity", shadowOf(app).broadcastIntents.first { it.action == "logout" }.getStringExtra("flag"))
    }

    @Test
    fun logoutIsRefusedDuringAJourney() {
        // J-1007 is moved on route at the server before home opens.
        driveTo("onRoute", "J-1007")
        val home = home()
        // driver_occupied becomes true once home has picked up the running journey.
        assertTrue(waitFor { prefs.getBoolean("driver_occupied", false) })
        click(home.binding.navDrawerRecyclerView.row(home.getString(R.string.logout)))
        // During a journey, no dialog is created and no logout broadcast is sent.
        assertNull(home.logoutDialog)
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "logout" })
    }

    @Test
    fun referCardShowsTheReferralQrCode() {
        val home = home()
        click(home.mainContentBinding.clReferAndEarn)
        val sheet = home.sheet<ReferQrCodeSheet>("ReferQrCodeBottomSheetFragment")
        val qr = sheet.requireView().findViewById<ImageView>(R.id.iv_qr_code)
        // The QR image is awaited until the view has a drawable.
        assertTrue(waitFor { qr.drawable != null })
    }

    @Test
    fun appTourShowsTheServersPagesForATaxiDriver() {
        // The launcher sends a taxi driver who is not online back to login.
        prefs.edit().putInt("vehicle_type", 2).putBoolean("is_online", true).commit()
        val home = home()
        assertEquals(View.VISIBLE, home.mainContentBinding.ivHelpGuide.visibility)
        click(home.mainContentBinding.ivHelpGuide)
        val tour = home.sheet<AppTourGuideFragment>("AppTourGuideBottomSheetFragment")
        // The tour's pager gets its three pages from the server.
        assertTrue(waitFor { tour.binding!!.viewPager.adapter?.itemCount == 3 })
        // Opening the tour marks it as done in the preferences.
        assertTrue(prefs.getBoolean("is_app_tour_done", false))
        click(tour.binding!!.btnContinue)
        // Continue moves the pager from page 0 to page 1.
        assertEquals(1, tour.binding!!.viewPager.currentItem)
    }

    @Test
    fun upcomingJourneyCardOpensThatJourneysDetails() {
        // An online taxi driver whose accepted scheduled J-1007 is 4 hours ahead at the server.
        server.call(prefs.getString("access_token", "")!!, "PUT", "driver/onlineStatus", """{"isOnline":true,"refVehicleId":"veh-1"}""")
        // The stored preferences are made to match the server's online state before home opens.
        prefs.edit().putInt("vehicle_type", 2).putBoolean("is_online", true).putString("selected_vehicle_id", "veh-1").commit()
        val home = home()
        val card = home.mainContentBinding.cardUpcomingJourney
        assertTrue(waitFor { card.root.visibility == View.VISIBLE })
        click(card.journeyCardRoot)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(UpcomingJourneyDetailsActivity::class.java.name, next.component?.className)
        // The journey id is passed as the refJourneyId extra.
        assertEquals("J-1007", next.getStringExtra("refJourneyId"))
    }

    @Test
    fun newFcmTokenIsSentOnceToTheServer() {
        val home = home()
        // Firebase can't issue a token here, so the test completes home's token task listener.
        HomeActivityCallback(home, 3).onComplete(Tasks.forResult("token-1"))
        // The stored token changing shows that the send path has run.
        assertTrue(waitFor { prefs.getString("firebase_token", null) == "token-1" })
        assertEquals("token-1", server.recorded("deviceToken").single().get("deviceToken").asString)
        // A second completion with the same token gets 200 ms to send anything, yet only one
        // request is recorded, so an unchanged token is not sent again.
        HomeActivityCallback(home, 3).onComplete(Tasks.forResult("token-1"))
        Thread.sleep(200)
        assertEquals(1, server.recorded("deviceToken").size)
    }

    @Test
    fun startedJourneysRouteIsPostedOncePerTenSeconds() {
        // onRoute, arrive and start, in this order, bring J-1007 to started at the server.
        listOf("onRoute", "arrive", "start").forEach { driveTo(it, "J-1007") }
        server.call(prefs.getString("access_token", "")!!, "PUT", "driver/onlineStatus", """{"isOnline":true,"refVehicleId":"veh-1"}""")
        prefs.edit().putBoolean("is_online", true).putString("selected_vehicle_id", "veh-1").commit()
        val home = home()
        val map = home.supportFragmentManager.findFragmentById(R.id.frame_map) as MapFragment
        // journeyStage 6 with details loaded shows the map holds the started journey, and
        // locationCallback === home shows home registered with the service.
        assertTrue(waitFor { map.journeyStage == 6 && map.journeyDetails != null && locationService.locationCallback === home })
        // The fix as the service's location flow hands it on (fused location can't deliver here).
        val fix = Location("fused").apply { latitude = 25.2; longitude = 55.27; time = System.currentTimeMillis() }
        // Runs the posting job with a fix, as the service does for each location.
        PostLocationJob(locationService).run(fix)
        assertTrue(waitFor { server.recorded("routeLocation").isNotEmpty() })
        assertEquals("J-1007", server.recorded("routeLocation").single().get("refJourneyId").asString)
        // A second fix straight after falls within ten seconds, so after 200 ms still only one
        // post is recorded.
        PostLocationJob(locationService).run(fix)
        Thread.sleep(200)
        assertEquals(1, server.recorded("routeLocation").size)
    }

    @Test
    fun locationTurnedOffTakesAnIdleDriverOffline() {
        val home = home()
        goOnline(home)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // The system delivers home's start command to the bound service.
        locationService.onStartCommand(Intent(app, LocationService::class.java).setAction(LocationService.ACTION_START), 0, 1)
        // With location off, the start command leads to an offline status being sent. The test
        // waits for that second request and for is_online turning false.
        assertTrue(waitFor { server.recorded("onlineStatus").size == 2 && !prefs.getBoolean("is_online", true) })
        assertFalse(server.recorded("onlineStatus")[1].get("isOnline").asBoolean)
    }
}
