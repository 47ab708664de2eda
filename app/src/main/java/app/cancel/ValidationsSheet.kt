/*
 * Shows a bottom sheet whose close control and footer continue button both just dismiss it through
 * DismissClickListener. The binding is created in onCreateView and used in onViewCreated, so it
 * must not be touched before the view exists.
 */
package app.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.CommonUtils
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ValidationsBottomSheetBinding

class ValidationsSheet : HiltBottomSheetB() {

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
        // Kinds 0 and 1 only tell the two click sources apart, and DismissClickListener dismisses
        // for either one.
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue, DismissClickListener(this, 0))
        ResourceUtils.setDebouncedClickListener(binding.relClose, DismissClickListener(this, 1))
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.title_car_and_docs))
    }
}
