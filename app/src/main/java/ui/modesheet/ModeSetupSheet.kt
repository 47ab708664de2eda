/*
 * A bottom sheet that lists journey modes from the shared JourneyViewModel's modesLiveData, lets
 * the user confirm a choice, and reports the outcome through dismissListener when it closes.
 * Arguments read in onCreate decide whether the list is editable and the confirm button is shown,
 * and they also feed the tracking events. When confirmEnabled is set, confirming may start a
 * ConfirmModeCall through the coordinator's JourneyFragment, then sets confirmed and dismisses, so
 * onDismiss reports the MODES step as confirmed.
 */
package ui.modesheet

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ConfirmModeParams
import app.audio.JourneyActions
import app.driver.adapter.ModeSetupAdapter
import app.journey.JourneyFragment
import app.util.CommonUtils
import app.util.TaggedHandler
import app.viewmodel.ConfirmModeCall
import app.viewmodel.JourneyViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.Modes
import com.evsatix.driver.data.model.response.journey.Option
import com.evsatix.driver.databinding.BottomSheetFragmentModeSetupBinding
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModeSetupSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentModeSetupBinding
    private val viewModel: JourneyViewModel by activityViewModels()
    /**
     * When confirm runs, the coordinator's target must be a JourneyFragment, because the cast in
     * the click handler throws otherwise.
     */
    var coordinator: TaggedHandler? = null
    var dismissListener: JourneyActions? = null
    /**
     * The confirm button checks this flag, and this class never sets it, so it stays false until
     * something outside sets it.
     */
    var confirmEnabled = false
    private var isEditable = true
    private var confirmed = false
    private var journeyStatus = 3
    private var generatedByUser = false

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments bundle must be present, because the !! throws if it is null; missing keys
        // fall back to false, or to 3 for journey_status.
        isEditable = arguments?.getBoolean("is_editable", false)!!
        generatedByUser = arguments?.getBoolean("generated_by_user", false)!!
        journeyStatus = arguments?.getInt("journey_status", 3)!!
        // A read-only sheet starts as confirmed, so closing it reports true; an editable sheet
        // reports false until the confirm button runs.
        confirmed = isEditable.not()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentModeSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether from confirm, the close button or any other way
        // the dialog closes, and it passes the current value of confirmed.
        dismissListener?.onStepSelected(ConfirmModeParams.MODES, confirmed)
    }

    /**
     * The adapter is built at construction with an empty selection state and an empty list, so the
     * RecyclerView can be attached before any modes arrive.
     */
    private val adapter = ModeSetupAdapter().apply {
        selectedStates = SparseBooleanArray()
        editable = true
        modes = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the editable = true set when the adapter was built.
        adapter.editable = isEditable
        binding.rvModes.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@ModeSetupSheet.adapter
        }
        adapter.callback = this
        // Null emissions are ignored; each non-null Modes replaces the title and the whole list,
        // followed by a full redraw.
        viewModel.modesLiveData.observe(
            viewLifecycleOwner, Observer<Modes?> { result ->
                result?.let {
                    binding.tvModeType.text = it.title
                    // The option list must be an ArrayList<Option>, because the cast throws for
                    // any other list type.
                    adapter.modes = viewModel.toModeSetupUiModels(it.option as ArrayList<Option>)
                    adapter.notifyDataSetChanged()
                }
            })

        if (isEditable.not()) binding.btnConfirm.visibility = View.GONE

        ResourceUtils.setDebouncedClickListener(binding.btnConfirm) {
            if (confirmEnabled) {
                DateUtils.trackJourney("done", if(generatedByUser)"user" else "system", journeyStatus, viewModel.getSelectedJourneyId())
                coordinator?.let { _coordinator ->
                    (_coordinator.target as JourneyFragment).let {
                        if (it.viewModel.isOnboardingDone(ConfirmModeParams.MODES).not()) {
                            it.currentStep = ConfirmModeParams.MODES
                            val journeyViewModel = it.viewModel
                            val step = it.currentStep
                            // The call is launched on the view model's scope on IO, so it is not
                            // tied to this sheet, which dismiss() tears down right after; step is
                            // captured before launch.
                            journeyViewModel.viewModelScope.launch(Dispatchers.IO) {
                                ConfirmModeCall(journeyViewModel, step)()
                            }
                        }
                    }
                }
                // This is set before dismiss() so that the onDismiss callback reports true.
                confirmed = true
                dismiss()
            } else CommonUtils.showErrorAlert(
                getString(R.string.error_select_option),
                binding.root
            )
        }

        // Closing leaves confirmed unchanged, so an editable sheet closed this way reports false.
        ResourceUtils.setDebouncedClickListener(binding.relClose) { dismiss() }
        // This tracks whether MODES onboarding is done each time the view is created.
        val event = if (viewModel.isOnboardingDone(ConfirmModeParams.MODES)) "done" else "pending"
        DateUtils.trackJourney(event, if(generatedByUser)"user" else "system", journeyStatus, viewModel.getSelectedJourneyId())
    }
}
