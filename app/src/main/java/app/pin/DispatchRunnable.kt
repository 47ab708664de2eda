/*
 * Runs one deferred UI action, chosen by type, on the target captured at construction. run() casts
 * the target to the class that branch needs and then acts. Type 0 measures the barcode view and
 * asks for a barcode, type 1 moves from the splash to the home activity, types 2 and 3 dismiss a
 * popup menu, and type 4 re-enables a swipe button's thumb.
 */
package app.pin

import android.content.Intent
import android.widget.PopupWindow
import app.taxi.login.SplashFragment
import app.ui.popup.PopupMenuHelper
import com.evsatix.driver.databinding.FragmentStartBinding
import com.evsatix.driver.databinding.SwipeButtonLayoutBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import app.viewmodel.StartViewModel

/**
 * The type chooses the branch, and target must be the class that branch casts to. A mismatched
 * pair throws ClassCastException only when run() executes. Any type outside 0 to 4 does nothing.
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The size is read only when run() executes. If the view has not been laid out
                // yet, both values are 0, and those zeros go on to generateBarcode.
                val fragment = target as StartFragment
                // The measured size is kept on the fragment so that StartActionHandler can reuse
                // it when it requests a new barcode.
                fragment.barcodeWidth = (fragment.binding as FragmentStartBinding).ivBarcode.width
                fragment.barcodeHeight = (fragment.binding as FragmentStartBinding).ivBarcode.height
                val viewModel = fragment.viewModel as StartViewModel
                // The cast to String throws if androidId has no value yet, and then no barcode is
                // requested.
                val value = fragment.androidId.value as String
                viewModel.generateBarcode(fragment.barcodeWidth, fragment.barcodeHeight, value)
            }

            1 -> {
                val fragment = target as SplashFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when run() executes.
                val intent = Intent(fragment.requireActivity(), HomeActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                // The activity finishes after starting HomeActivity, so back does not return here.
                fragment.requireActivity().finish()
            }

            2 -> {
                val helper = target as PopupMenuHelper
                (helper.popupWindow as PopupWindow?)?.dismiss()
            }

            3 -> {
                val popup = target as PopupMenuHelper
                (popup.popupWindow as PopupWindow?)?.dismiss()
            }

            4 -> {
                val binding = target as SwipeButtonLayoutBinding
                binding.thumb.isEnabled = true
                binding.thumb.isClickable = true
            }

        }
    }
}
