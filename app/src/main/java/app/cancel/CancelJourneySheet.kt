/*
 * Shows a bottom sheet for cancelling a journey, backed by the activity-scoped JourneyViewModel so
 * its state is shared with the host activity. onCreateView inflates the binding and reads the
 * journey status. onViewCreated then wires the click handlers and registers two observers tied to
 * the view lifecycle, and only after that starts loading reasons on the IO dispatcher with that
 * status. Click and observer work goes to helper objects that receive this sheet, and fields such
 * as cancelReason and reasonListPopup are public so those helpers can reach them.
 */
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
import app.util.CommonUtils
import app.viewmodel.JourneyLoadCall
import app.viewmodel.JourneyViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import com.evsatix.driver.domain.model.CancelReasonUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelJourneySheet : HiltBottomSheetA(), CancelJourneyView {

    val viewModel: JourneyViewModel by activityViewModels()
    lateinit var binding: BottomSheetFragmentCancelJourneyBinding
    /**
     * The default of 3 matches the fallback used when reading arguments, so the status is 3
     * whenever the key is absent.
     */
    var journeyStatus: Int = 3

    var cancelReason: CancelReasonUiModel? = null
    /**
     * Nothing in this class assigns it, so reading it before a helper sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reasonListPopup: CancelReasonPopup
    var reasonListener: ItemClickListener? = null

    override fun getTheme(): Int = R.style.TransparentBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentCancelJourneyBinding.inflate(inflater, container, false)
        // getInt falls back to 3 when the key is missing, but the !! throws NullPointerException
        // if the sheet was shown with no arguments bundle at all.
        journeyStatus = arguments?.getInt("journey_status", 3)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvLabelNotes.text = getString(R.string.msg_mention_other_reason)
        binding.tvNote.hint = getString(R.string.hint_notes)
        CommonUtils.setContinueText(binding.btnSubmit, getString(R.string.action_submit))

        // Focus color listener
        binding.tvNote.onFocusChangeListener = FocusColorListener(binding.vNotes, binding.tvNote)

        // Click listeners
        // Submit sends the cancel with the picked reason; the reason field opens the reason list.
        ResourceUtils.setDebouncedClickListener(binding.btnSubmit.btnContinue, CancelJourneySubmitAction(this, binding)::invoke)
        // Swapping the argument order selects a different CancelJourneySubmitAction constructor
        // from the one the submit button uses.
        ResourceUtils.setDebouncedClickListener(binding.tvReason, CancelJourneySubmitAction(binding, this)::invoke)

        ResourceUtils.setDebouncedClickListener(binding.relClose) { dismiss() }
        // Reasons build the reason popup; the cancel result shows the "cancelled" dialog.
        viewModel.cancelReasonsLiveState.observe(viewLifecycleOwner, DelegatingObserver(0, CancelJourneyCallback(this, 0)))
        // The same integer goes to the observer and the callback and tags the stream: 0 for cancel
        // reasons and 1 for the cancel result.
        viewModel.cancelJourneyLiveState.observe(viewLifecycleOwner, DelegatingObserver(1, CancelJourneyCallback(this, 1)))

        // Fetch reasons
        viewModel.viewModelScope.launch(Dispatchers.IO) { JourneyLoadCall(viewModel, journeyStatus)() }
    }
}
