/*
 * Back-press handler shared by many screens, with kind choosing which type owner is cast to and
 * what happens. The constructor passes true to BackPressHandler. Most kinds call setEnabled(false)
 * before acting, so later presses are not handled here; kinds 6 and 7 do not call it. Each kind
 * leaves its screen in one of three ways: calling Q on a fragment manager, finishing the host
 * activity, or committing a replacement fragment. If owner is not the type its kind expects, the
 * cast throws.
 */
package app.pin

import android.os.Build
import android.os.Bundle
import app.base.BaseActivity
import app.compat.TransitionCompat
import app.home.MapFragment
import app.taxi.login.TaxiLoginFragment
import app.ui.fragments.AnswerFragment
import app.ui.fragments.FaqFragment
import app.ui.fragments.IncentivesFragment
import app.ui.fragments.PastJourneyDetailsFragment
import app.ui.fragments.PastJourneyListFragment
import app.ui.fragments.RatingReviewFragment
import app.ui.fragments.SupportFragment
import backpress.BackPressHandler
import com.clevertap.android.sdk.InAppNotificationActivity
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.drawer.DrawerNavigationActivity
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import com.evsatix.driver.presentation.ui.drawer.RatingActivity
import com.evsatix.driver.presentation.ui.drawer.SupportActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity
import driver.ui.PhoneNumberFragment

class BackPressCallback(private val owner: Any, private val kind: Int) : BackPressHandler(true) {
    override fun handleBackPress() {
        when(kind) {
            0 -> {
                setEnabled(false)
                val pinFragment = owner as EnterPinFragment
                // This mirrors ClickAction kind 0, but it places PhoneLoginFragment in
                // fl_fragment_mobile rather than frame_container and builds the transaction with
                // a_2, e, c and h.
                if (pinFragment.fromScreen == "SetUpPinFragment") {
                    val supportFragmentManager = pinFragment.requireActivity().supportFragmentManager
                    val phoneLoginFragment = PhoneLoginFragment()
                    val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                    transaction.e(phoneLoginFragment, R.id.fl_fragment_mobile)
                    transaction.c(null)
                    transaction.h()
                } else {
                    pinFragment.requireActivity().supportFragmentManager.Q()
                }
            }
            1 -> {
                setEnabled(false)
                (owner as OtpFragment).parentFragmentManager.Q()
            }
            2 -> {
                setEnabled(false)
                (owner as PhoneLoginFragment).parentFragmentManager.Q()
            }

            3 -> {
                setEnabled(false)
                val setUpPinFragment = owner as SetUpPinFragment
                // Here popPinFragments runs first, and then a new EnterPinFragment is placed whose
                // "From screen" argument is "SetUpPinFragment", the same string kind 0 compares
                // fromScreen with.
                if (setUpPinFragment.fromScreen == "ForgotPinOtpFragment") {
                    setUpPinFragment.popPinFragments()
                    val supportFragmentManager = setUpPinFragment.requireActivity().supportFragmentManager
                    val enterPinFragment = EnterPinFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "From screen",
                                "SetUpPinFragment"
                            )
                        }
                    }
                    val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                    transaction.e(enterPinFragment, R.id.fl_fragment_mobile)
                    transaction.c(null)
                    transaction.h()
                } else {
                    setUpPinFragment.parentFragmentManager.Q()
                }
            }
            4 -> {
                setEnabled(false)
                // This kind uses the activity's supportFragmentManager, unlike kinds 1, 2, 5, 8, 9
                // and 11, which call Q on parentFragmentManager.
                val supportFragmentManager = (owner as TaxiLoginFragment).requireActivity().supportFragmentManager
                supportFragmentManager.Q()
            }
            5 -> {
                setEnabled(false)
                (owner as PhoneNumberFragment).parentFragmentManager.Q()
            }

            6 -> {
                // The activity is finished first, and m is then called with null.
                val activity = owner as InAppNotificationActivity
                activity.finish()
                activity.m(null)
            }

            7 -> {
                val activity = owner as BaseActivity
                // isFirstLaunch decides between finishing and onJourneyCancelled. In both cases
                // the close animation below still runs.
                if (activity.isFirstLaunch) {
                    activity.finish()
                } else {
                    activity.onJourneyCancelled()
                }
                // From API 34 (UPSIDE_DOWN_CAKE) TransitionCompat applies the close transition.
                // Older versions fall back to overridePendingTransition with the slide-out
                // animation.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    TransitionCompat.applyCloseTransition(activity)
                }else{
                    activity.overridePendingTransition(R.anim.none, R.anim.slide_left_to_right_out_animation)
                }
            }
            8 -> {
                setEnabled(false)
                (owner as AnswerFragment).parentFragmentManager.Q()
            }
            9 -> {
                setEnabled(false)
                (owner as FaqFragment).parentFragmentManager.Q()
            }
            10 -> {
                // Kinds 10, 12, 13 and 14 finish the host activity. The cast throws if the
                // fragment has no activity or is hosted by a different activity type.
                setEnabled(false)
                ((owner as IncentivesFragment).activity as DrawerNavigationActivity).finish()
            }
            11 -> {
                setEnabled(false)
                (owner as PastJourneyDetailsFragment).parentFragmentManager.Q()
            }
            12 -> {
                setEnabled(false)
                ((owner as PastJourneyListFragment).activity as PastJourneyActivity).finish()
            }
            13 -> {
                setEnabled(false)
                ((owner as RatingReviewFragment).activity as RatingActivity).finish()
            }
            14 -> {
                setEnabled(false)
                ((owner as SupportFragment).activity as SupportActivity).finish()
            }
            else -> {
                // Every kind not listed above, including negative values, treats owner as
                // MapFragment and closes HomeActivity's drawer.
                setEnabled(false)
                ((owner as MapFragment).requireActivity() as HomeActivity).closeDrawer()
            }
        }
    }
}
