package app.tour

import com.evsatix.driver.R
import analytics.Analytics
import androidx.viewpager2.widget.ViewPager2

/**
 * Reacts to each page change in the tour pager. It refreshes the indicators and switches the
 * button between "next" and "get started". It also logs a per-slide view event, plus completion on
 * the last slide.
 */
class OnboardingPageCallback(
    private val fragment: AppTourGuideFragment,
    private val slides: ArrayList<*>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.updateIndicators(position)
        // With 4 slides, position 3 is last, so "onboarding_exp_completed" logs each time that
        // page is selected again, along with "slide_4_viewed".
        if (position == slides.size - 1) {
            fragment.binding!!.btnContinue.text = fragment.getString(R.string.get_started)
            Analytics.getInstance().logEvent("onboarding_exp_completed", null)
        } else {
            fragment.binding!!.btnContinue.text = fragment.getString(R.string.next)
        }
        Analytics.getInstance().logEvent("slide_${position + 1}_viewed", null)
    }
}
