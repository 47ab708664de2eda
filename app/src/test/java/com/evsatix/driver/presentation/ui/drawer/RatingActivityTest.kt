/*
 * Opens RatingActivity as a LoggedInScreenTest and checks its RatingReviewFragment: the rating
 * totals, five reviews and three badges. It then taps the second badge and reads the
 * BadgeBottomSheetFragment that opens, with its name, count and constraint list.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.fragments.BadgeBottomSheetFragment
import app.ui.fragments.RatingReviewFragment
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ratings and badges as the drawer opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RatingActivityTest : LoggedInScreenTest() {

    @Test
    fun showsRatingsReviewsAndOpensABadge() {
        val activity = Robolectric.buildActivity(RatingActivity::class.java, Intent(app, RatingActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as RatingReviewFragment
        // The reviews arriving shows the server's answer has been applied; everything after this
        // is read without further waiting.
        assertTrue(waitFor { fragment.reviewAdapter.items.isNotEmpty() })
        val binding = fragment.binding
        assertEquals("5 ratings", binding.tvTotalRating.text.toString())
        assertEquals("4.4", binding.tvTotalValue.text.toString())
        assertEquals(5, fragment.reviewAdapter.items.size)
        // All five reviews are shown, so there is nothing more to load.
        assertEquals(View.GONE, binding.linLoadMore.visibility)
        assertEquals(3, fragment.badgeAdapter.items.size)

        // Position 1 is the second badge, whose details the sheet checks below expect.
        binding.rvBadges.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // idle() runs the tasks already due, including the transaction that adds the sheet,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("BadgeBottomSheetFragment") as BadgeBottomSheetFragment
        // The sheet's binding is nullable, hence the !!.
        assertEquals("Clean car", sheet.binding!!.tvBadgeName.text.toString())
        assertEquals("9", sheet.binding!!.tvCount.text.toString())
        assertEquals(listOf("Spotless interior"), sheet.constraintAdapter.items)
    }
}
