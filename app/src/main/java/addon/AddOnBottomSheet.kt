/*
 * Shows the selected journey's add-ons in a list inside a bottom sheet and reports back to a
 * JourneyActions listener when the sheet closes. The fragment arguments set whether the list is
 * editable, whether the journey was generated by the user, and the journey status. onViewCreated
 * attaches the adapter, observes the add-on LiveData of the activity-scoped view model, and wires
 * the close and confirm buttons. Every dismissal reports ConfirmModeParams.ADDONS with hasResult.
 * hasResult starts true for a read-only sheet; otherwise it becomes true only when the confirm
 * button is tapped while isDone holds.
 */
package addon

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ConfirmModeParams
import app.audio.JourneyActions
import app.driver.adapter.AddOnAdapter
import app.util.CommonUtils
import app.util.DateUtils
import app.viewmodel.JourneyViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.AddOn
import com.evsatix.driver.databinding.BottomSheetFragmentAddOnBinding
import com.evsatix.driver.domain.model.AddOnUiModel

class AddOnBottomSheet : BottomSheetDialogFragment() {
    var listener: JourneyActions? = null
    var binding: BottomSheetFragmentAddOnBinding? = null
    lateinit var addOnsAdapter: AddOnAdapter
    /**
     * Scoped to the hosting activity, so this sheet reads the same journey state and add-on list
     * as the activity's other screens.
     */
    val viewModel: JourneyViewModel by activityViewModels()
    var isDone: Boolean = false
    /**
     * 3 is the fallback when the journey_status argument is missing; onCreateView overwrites it
     * either way.
     */
    var journeyStatus = 3
    var isGeneratedByUser = false
    var isEditable = true
    /**
     * Sent to the listener on dismiss to tell a confirmed step from an abandoned one.
     */
    var hasResult = false

    override fun getTheme(): Int {
        return R.style.AddOnBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an arguments bundle: without one the safe call yields null and !! throws. Missing
        // keys only fall back to false.
        isEditable = arguments?.getBoolean("is_editable", false)!!
        isGeneratedByUser = arguments?.getBoolean("generated_by_user", false)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built before the binding exists. editable = true is provisional, because onViewCreated
        // and every LiveData update replace it with isEditable.
        addOnsAdapter = AddOnAdapter().apply {
            editable = true
            checkedStates = SparseBooleanArray()
            items = listOf()
            filter = checkedCallback
        }
        binding = BottomSheetFragmentAddOnBinding.inflate(inflater, container, false)
        isEditable = arguments?.getBoolean("is_editable", false)!!
        isGeneratedByUser = arguments?.getBoolean("generated_by_user", false)!!
        journeyStatus = arguments?.getInt("journey_status", 3)!!
        // A read-only sheet has nothing to confirm, so closing it already counts as a result.
        hasResult = !isEditable
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way out: the close button, the confirm path, and back or swipe dismissal.
        listener?.onStepSelected(ConfirmModeParams.ADDONS, hasResult)
    }

    /**
     * Lazy, so the JourneyAdapter is first built when onCreateView assigns it as the adapter
     * filter, after the fragment is constructed.
     */
    val checkedCallback: JourneyAdapter by lazy {
        JourneyAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            rvAddOn.layoutManager = LinearLayoutManager(rvAddOn.context)
            rvAddOn.setHasFixedSize(true)
            addOnsAdapter.editable = isEditable
            rvAddOn.adapter = addOnsAdapter

            // Records the state at opening; isDone is whatever it was set to before the view was
            // created.
            DateUtils.trackJourney(
                if (isDone) "done" else "pending",
                if (isGeneratedByUser) "user" else "system",
                journeyStatus,
                viewModel.getSelectedJourneyId()
            )

            // Tied to viewLifecycleOwner so updates stop once the view and its binding are
            // destroyed.
            viewModel.addOnsLiveData.observe(
                viewLifecycleOwner,
                { addOns: ArrayList<AddOn>? ->
                    addOnsAdapter.editable = isEditable
                    // A null list emission throws here. Each AddOn is reduced to image, name,
                    // quantity and item id for display.
                    addOnsAdapter.items = addOns!!.map {
                        AddOnUiModel(it.image, it.name, it.quantity, it.refAddOnItemId)
                    }
                    // The whole list is replaced, so the adapter is told everything changed.
                    addOnsAdapter.notifyDataSetChanged()
                }
            )

            // Read-only mode hides confirmation, leaving close and system dismissal as the only
            // exits.
            if (!isEditable) {
                btnGotIt.visibility = View.GONE
            }
            ResourceUtils.setDebouncedClickListener(relClose) {
                dismiss()
            }

            ResourceUtils.setDebouncedClickListener(btnGotIt) {
                // Confirmation needs isDone. Otherwise an error alert is shown on the root view
                // and the sheet stays open.
                if (isDone) {
                    DateUtils.trackJourney(
                        "done",
                        if (isGeneratedByUser) "user" else "system",
                        journeyStatus,
                        viewModel.getSelectedJourneyId()
                    )
                    hasResult = true
                    dismiss()
                } else {
                    CommonUtils.showErrorAlert(getString(R.string.touch_vehicle), root)
                }
            }
        }
    }

}
