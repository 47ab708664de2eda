/*
 * Handles back presses for many screens through one OnBackPressedCallback that starts enabled,
 * where kind chooses both the cast of owner and the action taken. Most kinds disable the callback
 * and then pop a back stack or finish the host activity, so the next press goes to the next
 * callback or the default handling. The PIN kinds route by fromScreen: an EnterPinFragment opened
 * from PIN setup goes to phone login, and a SetUpPinFragment reached through forgot-PIN leads to a
 * fresh EnterPinFragment. Kind 7 stays enabled and either finishes a BaseActivity or cancels its
 * journey, always with a close transition.
 */
package app.pin

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.base.BaseActivity
import app.home.MapFragment
import app.taxi.login.TaxiLoginFragment
import app.ui.fragments.AnswerFragment
import app.ui.fragments.FaqFragment
import app.ui.fragments.IncentivesFragment
import app.ui.fragments.PastJourneyDetailsFragment
import app.ui.fragments.PastJourneyListFragment
import app.ui.fragments.RatingReviewFragment
import app.ui.fragments.SupportFragment
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.drawer.DrawerNavigationActivity
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import com.evsatix.driver.presentation.ui.drawer.RatingActivity
import com.evsatix.driver.presentation.ui.drawer.SupportActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity
import driver.ui.PhoneNumberFragment

/**
 * kind fixes both the owner's expected type and the action. A mismatched owner throws at the cast.
 */
class BackPressCallback(private val owner: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when(kind) {
            0 -> {
                // The callback disables itself first so it does not catch the next back press.
                // Kind 7 never disables it.
                isEnabled = false
                val pinFragment = owner as EnterPinFragment
                // This must match ClickAction kind 0.
                if (pinFragment.fromScreen == "SetUpPinFragment") {
                    val supportFragmentManager = pinFragment.requireActivity().supportFragmentManager
                    val phoneLoginFragment = PhoneLoginFragment()
                    val transaction = supportFragmentManager.beginTransaction()
                    // addToBackStack records this replace, so popping it later restores what
                    // frame_container held before.
                    transaction.replace(R.id.frame_container, phoneLoginFragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    // This pops the activity's manager, while kinds 1 and 2 use the fragment's
                    // parent manager.
                    pinFragment.requireActivity().supportFragmentManager.popBackStack()
                }
            }
            1 -> {
                isEnabled = false
                (owner as OtpFragment).parentFragmentManager.popBackStack()
            }
            2 -> {
                isEnabled = false
                (owner as PhoneLoginFragment).parentFragmentManager.popBackStack()
            }

            3 -> {
                isEnabled = false
                val setUpPinFragment = owner as SetUpPinFragment
                // On the forgot-PIN route, the PIN fragments are popped before a fresh
                // EnterPinFragment is added.
                if (setUpPinFragment.fromScreen == "ForgotPinOtpFragment") {
                    // popPinFragments runs before the new transaction is built, so the replace
                    // below acts on the stack it leaves behind.
                    setUpPinFragment.popPinFragments()
                    val supportFragmentManager = setUpPinFragment.requireActivity().supportFragmentManager
                    val enterPinFragment = EnterPinFragment().apply {
                        arguments = Bundle().apply {
                            // The "From screen" value makes that EnterPinFragment's own back go to
                            // phone login. The key must match what EnterPinFragment reads.
                            putString(
                                "From screen",
                                "SetUpPinFragment"
                            )
                        }
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.frame_container, enterPinFragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    setUpPinFragment.parentFragmentManager.popBackStack()
                }
            }
            4 -> {
                isEnabled = false
                val supportFragmentManager = (owner as TaxiLoginFragment).requireActivity().supportFragmentManager
                supportFragmentManager.popBackStack()
            }
            5 -> {
                isEnabled = false
                (owner as PhoneNumberFragment).parentFragmentManager.popBackStack()
            }

            // No branch is written for kind 6, so kind 6 falls to the else branch and its
            // MapFragment cast.
            7 -> {
                val activity = owner as BaseActivity<*>
                // The close transition below runs in both branches.
                if (activity.isFirstLaunch) {
                    activity.finish()
                } else {
                    activity.onJourneyCancelled()
                }
                // From API 34 overrideActivityTransition is used, because overridePendingTransition
                // is deprecated there. Older versions keep the direct call.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    // In both calls the first animation is for the screen entering and the second
                    // for the screen leaving.
                    activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.none, R.anim.slide_left_to_right_out_animation)
                }else{
                    activity.overridePendingTransition(R.anim.none, R.anim.slide_left_to_right_out_animation)
                }
            }
            8 -> {
                isEnabled = false
                (owner as AnswerFragment).parentFragmentManager.popBackStack()
            }
            9 -> {
                isEnabled = false
                (owner as FaqFragment).parentFragmentManager.popBackStack()
            }
            10 -> {
                // This and kinds 12 to 14 finish the host activity, which must be the cast type or
                // it throws.
                isEnabled = false
                ((owner as IncentivesFragment).activity as DrawerNavigationActivity).finish()
            }
            11 -> {
                isEnabled = false
                (owner as PastJourneyDetailsFragment).parentFragmentManager.popBackStack()
            }
            // The owner must be a PastJourneyListFragment hosted by a PastJourneyActivity.
            12 -> {
                isEnabled = false
                ((owner as PastJourneyListFragment).activity as PastJourneyActivity).finish()
            }
            13 -> {
                isEnabled = false
                ((owner as RatingReviewFragment).activity as RatingActivity).finish()
            }
            // Like kinds 12 and 13, this kind finishes a host activity of one fixed type.
            14 -> {
                isEnabled = false
                ((owner as SupportFragment).activity as SupportActivity).finish()
            }
            else -> {
                // Any kind above 14 treats the owner as a MapFragment in a HomeActivity.
                isEnabled = false
                ((owner as MapFragment).requireActivity() as HomeActivity).closeDrawer()
            }
        }
    }
}
