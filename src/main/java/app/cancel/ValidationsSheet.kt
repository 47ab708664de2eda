package app.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.setContinueText
import com.google.android.play.core.appupdate.v
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ValidationsBottomSheetBinding

/**
 * A sheet whose only actions close it: both the footer button and the close control dismiss it.
 */
class ValidationsSheet : BaseValidationsSheet() {

    private lateinit var binding: ValidationsBottomSheetBinding

    override fun getTheme() = R.style.TransparentBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ValidationsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerButton.btnContinue.v {
            dismiss()
        }
        binding.relClose.v {
            dismiss()
        }
        // The footer label is set after the listeners are attached, and it does not affect them.
        binding.footerButton.setContinueText(getString(R.string.title_car_and_docs))
    }
}
