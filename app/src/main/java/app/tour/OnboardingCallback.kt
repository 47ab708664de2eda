/*
 * Receives the result of loading the tour slides and sets up the pager for them. For kind 0 it
 * fills the ViewPager with the slides and attaches a page listener. It then draws one indicator
 * per slide, marks the tour as seen and logs that onboarding opened. Any other kind dismisses the
 * fragment. The binding must be present when the callback runs.
 */
package app.tour

import analytics.Analytics
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import app.driver.adapter.MultiTypeAdapter
import app.util.CommonUtils
import org.json.JSONObject

class OnboardingCallback(
    private val fragment: AppTourGuideFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null argument throws here; an empty list skips all setup without dismissing
                // the fragment.
                val slides = (arg as ArrayList<Any>?)!!
                if (!slides.isEmpty()) {
                    val multiTypeAdapter = MultiTypeAdapter(slides)
                    fragment.binding!!.viewPager.adapter = multiTypeAdapter
                    val viewPager = fragment.binding!!.viewPager
                    // The page callback gets the same slides list, so it can tell when the last
                    // page is selected.
                    viewPager.registerOnPageChangeCallback(OnboardingPageCallback(fragment, slides))
                    val size = slides.size
                    val indicatorLayout = fragment.binding!!.indicatorLayout
                    // Clearing old indicators first keeps a repeated call from stacking a second
                    // row of them.
                    indicatorLayout.removeAllViews()
                    val views = arrayOfNulls<View>(size)
                    for (i in 0 until size) {
                        val view = View(fragment.requireContext())
                        // Only the first indicator starts wide and selected; with 3 slides, view 0
                        // uses selectedIndicatorWidth and views 1 and 2 use indicatorWidth.
                        val layoutParams = LinearLayout.LayoutParams(
                            CommonUtils.dpToPx(if (i == 0) fragment.selectedIndicatorWidth else fragment.indicatorWidth),
                            CommonUtils.dpToPx(fragment.indicatorHeight)
                        )
                        layoutParams.marginEnd = CommonUtils.dpToPx(fragment.indicatorSpacing)
                        view.layoutParams = layoutParams
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        // A 9dp corner radius rounds each indicator rectangle.
                        gradientDrawable.cornerRadius = CommonUtils.dpToPx(9).toFloat()
                        gradientDrawable.setColor(
                            ColorStateList.valueOf(
                                if (i == 0) fragment.selectedIndicatorColor else fragment.indicatorColor
                            )
                        )
                        view.background = gradientDrawable
                        views[i] = view
                        indicatorLayout.addView(view)
                    }
                    // Position 0 matches the page the pager shows right after its adapter is set.
                    fragment.updateIndicators(0)
                    // The flag is written only while it is still false, so repeat openings skip
                    // the write.
                    if (!fragment.viewModel.prefs.prefs.getBoolean("is_app_tour_done", false)) {
                        fragment.viewModel.prefs.setBooleanPref("is_app_tour_done", true)
                    }
                    val entryPoint = fragment.entryPoint
                    val flow = fragment.flow
                    val jsonObject = JSONObject()
                    jsonObject.put("entry_point", entryPoint)
                    jsonObject.put("flow", flow)
                    Analytics.getInstance().logEvent("onboarding_exp_opened", jsonObject)
                }
            }
            else -> fragment.dismiss()
        }
    }
}
