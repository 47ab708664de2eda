/*
 * Opens SupportActivity and walks through the fragments in support_container. It goes from the
 * SupportFragment's FAQ categories to a category's FaqFragment, then to a question's
 * AnswerFragment, and back again. The categories depend on the stored vehicle type, so the taxi
 * test writes that type before opening. The taxi test also checks that the call button starts a
 * dial intent.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Intent
import android.os.Looper
import app.ui.fragments.AnswerFragment
import app.ui.fragments.FaqFragment
import app.ui.fragments.SupportFragment
import com.evsatix.driver.R
import com.evsatix.driver.domain.model.FaqCategory
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Support and FAQ as the drawer opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest : LoggedInScreenTest() {

    private fun open(): Pair<SupportActivity, SupportFragment> {
        val activity = Robolectric.buildActivity(SupportActivity::class.java, Intent(app, SupportActivity::class.java)).setup().get()
        // single() fails the test unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as SupportFragment
        // The categories arriving shows the server's answer has been applied.
        assertTrue(waitFor { fragment.faqAdapter.items.isNotEmpty() })
        return activity to fragment
    }

    /**
     * Each item is cast to FaqCategory, so any other item type fails the test.
     */
    private fun categories(fragment: SupportFragment) = fragment.faqAdapter.items.map { (it as FaqCategory).categoryName }

    @Test
    fun categoryQuestionAndAnswer() {
        val (activity, support) = open()
        assertEquals(listOf("Payments", "Journeys"), categories(support))

        support.binding.rvFaqCategory.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // idle() runs the fragment transaction the tap started, so findFragmentById sees the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val faq = activity.supportFragmentManager.findFragmentById(R.id.support_container) as FaqFragment
        assertEquals("Payments", faq.binding.tvHeader.text.toString())
        assertEquals(2, faq.adapter.itemCount)

        faq.binding.rvFaq.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val answer = activity.supportFragmentManager.findFragmentById(R.id.support_container) as AnswerFragment
        assertEquals("When are earnings paid?", answer.binding.tvHeader.text.toString())
        // The answer keeps a blank line between its two paragraphs.
        assertEquals("Earnings are paid every week.\n\nCash fares are deducted from the payout.", answer.binding.tvAnswer.text.toString())

        answer.binding.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back returns the container to the FaqFragment, not to the categories.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.support_container) is FaqFragment)
    }

    @Test
    fun taxiDriverGetsTaxiCategoriesAndCanCallSupport() {
        // The vehicle type is committed before opening, so it is stored when the categories are
        // requested.
        prefs.edit().putInt("vehicle_type", 2).commit()
        val (activity, support) = open()
        assertEquals(listOf("Payments", "Taxi meter"), categories(support))

        support.binding.frameCall.performClick()
        // Robolectric records the intent the activity tried to start instead of launching a
        // dialer.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555 00 0000", dial.data.toString())
    }
}
