/*
 * Checks that rating the customer needs stars, and that the chosen rating is both sent and kept on
 * the journey. The journey is completed wholly through the API and the completion push is handed
 * to the messaging service. HomeActivity is then built from the intent that service started, and
 * from there the summary sheet leads to the rating sheet. Submitting a rating finishes home and
 * starts a new HomeActivity.
 */
package app.journey.fragment

import android.widget.RatingBar
import app.journey.OnJourneyTest
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentRatingBinding
import com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding
import com.evsatix.driver.presentation.firebase.DriverFirebaseMessagingService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rating the customer from the summary of a completed journey. */
@RunWith(RobolectricTestRunner::class)
class RatingBottomSheetFragmentTest : OnJourneyTest() {

    @Test
    fun rateTheCustomer() {
        // A journey completed on the server (as by the meter) comes to the driver as a summary push.
        journeyId = server.offerJourney().getValue("refJourneyId")
        // Every step's answer is kept, but only complete's is used, since its data carries the
        // totals that the push repeats.
        val done = listOf("accept", "onRoute", "arrive", "start", "complete")
            .map { api("driver/journey/$it", """{"refJourneyId":"$journeyId","refVehicleId":"veh-1"}""") }.last().getAsJsonObject("data")
        // Each push value is copied from complete's answer as a string; a missing field makes
        // asString throw.
        val push = mapOf("flag" to "N1005", "refJourneyId" to journeyId, "customerName" to done["customerName"].asString,
            "paymentMode" to done["paymentMode"].asString, "totalDistance" to done["totalDistance"].asString,
            "totalFare" to done["totalFare"].asString, "totalTime" to done["totalTime"].asString)
        // create runs the service's onCreate before the message is passed straight to
        // onMessageReceived.
        Robolectric.buildService(DriverFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("x").setData(push).build())
        // Builds home from the intent the push handling started, keeping whatever extras it set.
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(waitFor { sheet("JourneySummaryBottomSheet")?.isResumed == true })
        BottomSheetJourneySummaryBinding.bind(sheet("JourneySummaryBottomSheet")!!.requireView()).btnContinue.performClick()
        assertTrue(waitFor { sheet("RatingBottomSheetFragment")?.isResumed == true })
        val rating = BottomSheetFragmentRatingBinding.bind(sheet("RatingBottomSheetFragment")!!.requireView())

        // Without stars nothing is sent.
        rating.btnSubmit.btnContinue.performClick()
        later()
        assertTrue(app.getString(R.string.enter_rating_lbl) in alerted() && server.recorded("rateCustomer").isEmpty())

        (rating.ratingBar as RatingBar).rating = 4f
        rating.btnSubmit.btnContinue.performClick()
        assertTrue(waitFor { server.recorded("rateCustomer").isNotEmpty() && home.isFinishing })
        val sent = server.recorded("rateCustomer").single()
        assertEquals(4, sent["rating"].asInt)
        assertEquals(journeyId, sent["refJourneyId"].asString)
        // Read back from the server's journey record, so the rating was stored and not only sent.
        assertEquals(4, journey().getAsJsonObject("customerRating")["value"].asInt)
        // Closing the rating starts home afresh.
        assertEquals(HomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
