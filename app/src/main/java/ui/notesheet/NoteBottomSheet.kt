package ui.notesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.ConfirmModeParams
import app.audio.JourneyActions
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentNoteBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils

/**
 * The customer's note for the journey. Confirming it reports the NOTES step to [listener]; closing
 * the sheet reports nothing.
 */
class NoteBottomSheet : BottomSheetDialogFragment() {
    var listener: JourneyActions? = null
    private lateinit var binding: BottomSheetFragmentNoteBinding

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        binding.tvNote.text = args.getString("customer_notes", "")
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.ok))
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue) {
            listener?.onStepSelected(ConfirmModeParams.NOTES, true)
            dismiss()
        }
        ResourceUtils.setDebouncedClickListener(binding.relClose) { dismiss() }
    }
}
