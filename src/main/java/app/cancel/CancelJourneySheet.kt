package app.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.audio.FocusColorListener
import app.audio.ItemClickListener
import app.ui.dialog.CancelReasonPopup
import app.util.setContinueText
import app.viewmodel.JourneyLoadCall
import app.viewmodel.JourneyViewModel
import com.google.android.play.core.appupdate.v
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import com.evsatix.driver.domain.model.CancelReasonUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bottom sheet that collects a cancel reason and an optional note, then asks the view model to
 * cancel the journey.
 */
class CancelJourneySheet : BaseCancelJourneySheet(), CancelJourneyView {

    /**
     * Scoped to the host activity, so this sheet shares the same view model instance with the
     * activity.
     */
    private val viewModel: JourneyViewModel by activityViewModels()
    private lateinit var binding: BottomSheetFragmentCancelJourneyBinding
    private var journeyStatus: Int = 3

    private var cancelReason: CancelReasonUiModel? = null
    private var reasonAdapter: CancelReasonPopup? = null
    private var reasonListener: ItemClickListener? = null

    override fun getTheme(): Int = R.style.TransparentBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentCancelJourneyBinding.inflate(inflater, container, false)
        // A missing "journey_status" key gives 3, but a missing arguments bundle throws.
        journeyStatus = arguments?.getInt("journey_status", 3)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvLabelNotes.text = getString(R.string.msg_mention_other_reason)
        binding.tvNote.hint = getString(R.string.hint_notes)
        binding.btnSubmit.setContinueText(getString(R.string.action_submit))

        // Focus color listener
        binding.tvNote.onFocusChangeListener = FocusColorListener(binding.vNotes, binding.tvNote)

        // Click listeners
        binding.btnSubmit.btnContinue.v {
            // Submit does nothing until a reason has been picked or preselected.
            val reason = cancelReason ?: return@v
            viewModel.cancelJourney(
                journeyStatus = journeyStatus,
                cancelReason = reason.name,
                cancelReasonCode = reason.code,
                comment = binding.tvNote.text.toString(),
            )
        }
        binding.tvReason.v { anchor ->
            reasonAdapter?.show(anchor)
        }

        binding.relClose.v { dismiss() }
        viewModel.cancelReasonsLiveState.observe(viewLifecycleOwner, EventListener {
            it.peekContent().content?.let { list ->
                if (reasonAdapter == null) {
                    reasonListener = ItemClickListener { selected, _ ->
                        cancelReason = selected
                        binding.tvReason.text = selected.name
                    }
                    reasonAdapter = CancelReasonPopup(requireContext(), reasonListener)
                }
                reasonAdapter?.submitList(list)
                // The preselection replaces any earlier pick. If no item is flagged, cancelReason
                // becomes null and submit is blocked.
                cancelReason = list.find { reason -> reason.selected }
                cancelReason?.let { reason -> binding.tvReason.text = reason.name }
            }
        })
        // Any cancel result closes the sheet, whatever its content.
        viewModel.cancelJourneyLiveState.observe(viewLifecycleOwner, EventListener {
            dismiss()
        })

        // Fetch reasons
        viewModel.viewModelScope.launch(Dispatchers.IO, block = JourneyLoadCall(viewModel, journeyStatus, null))
    }
}
