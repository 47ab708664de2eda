/*
 * Builds and shows a bottom sheet listing actions for the current journey. The journey status and
 * customer phone come from the fragment arguments in onCreate, before the view exists.
 * setupOptions then combines them with view model and preference state into an ordered row list
 * for OptionsAdapter. A receiver for the show_dot and hide_dot actions is registered on the host
 * activity, and a flag pairs that registration with exactly one unregister in onDestroy.
 */
package app.journey

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.JourneyOptionType
import app.audio.JourneyType
import app.driver.adapter.OptionsAdapter
import app.viewmodel.JourneyViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentJourneyOptionsBinding
import com.evsatix.driver.domain.model.JourneyOptionsUiModel

class JourneyOptionsBottomSheet : HiltBottomSheetD() {

    /**
     * Set in onCreateView and read with !!, so onViewCreated and setupOptions must only run after
     * inflation.
     */
    var binding: BottomSheetFragmentJourneyOptionsBinding? = null

    /**
     * Shared with the host activity, so chat availability and journey type reflect the activity's
     * current journey.
     */
    val viewModel: JourneyViewModel by activityViewModels()

    val optionsAdapter = OptionsAdapter().apply { options = emptyList() }
    /**
     * Default 3 applies when the argument is absent, and it falls below the threshold of 6, so the
     * sheet offers CANCEL.
     */
    var journeyStatus = 3
    var customerPhone = ""

    override fun getTheme(): Int = R.style.Theme_TaxiZed_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis covers a null arguments bundle, and getInt's default covers a missing key.
        journeyStatus = arguments?.getInt("journey_status", 3)
            ?: 3
        // Used as the payload of both the CALL row and the WHATSAPP row.
        customerPhone = arguments?.getString("customer_phone", "").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentJourneyOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOptions()

        ResourceUtils.setDebouncedClickListener(binding!!.relClose) {
            dismiss()
        }
    }

    /**
     * Rows are added in a fixed order: CALL, optional CHAT, optional WHATSAPP, then REPORT_ISSUE
     * or CANCEL. For example, status 7 with chat off and WhatsApp status 1 gives CALL, WHATSAPP,
     * REPORT_ISSUE.
     */
    fun setupOptions() = with(binding!!) {
        rvOptions.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        val whatsAppStatus = viewModel.sharedPreferencesUtil.getWhatsAppStatus()
        // All three conditions must hold, and comparing with true makes a null visibility count as
        // hidden.
        val isChatAvailable = viewModel.isChatEnabled() &&
            viewModel.getCustomerChatVisible() == true &&
            viewModel.getJourneyType() == JourneyType.ON_DEMAND

        val options = ArrayList<JourneyOptionsUiModel>()
        options.add(JourneyOptionsUiModel(JourneyOptionType.CALL, customerPhone))
        if (isChatAvailable) {
            // Throws when ResourceUtils has no context, so the sheet can only offer chat once that
            // context is set.
            val appContext = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            options.add(JourneyOptionsUiModel(JourneyOptionType.CHAT, appContext.getString(R.string.tap_to_view)))
        }
        // Only the exact stored value 1 adds the WhatsApp row.
        if (whatsAppStatus == 1) {
            options.add(JourneyOptionsUiModel(JourneyOptionType.WHATSAPP, customerPhone))
        }
        // From status 6 on, an issue can be reported instead of cancelling
        if (journeyStatus >= 6) {
            options.add(JourneyOptionsUiModel(JourneyOptionType.REPORT_ISSUE))
        } else {
            options.add(JourneyOptionsUiModel(JourneyOptionType.CANCEL))
        }

        optionsAdapter.options = options
        optionsAdapter.notifyDataSetChanged()
        // The chat_dot flag is read once here and defaults to false when the preference was never
        // written.
        optionsAdapter.chatVisible = viewModel.sharedPreferencesUtil.prefs.getBoolean("chat_dot", false)
        rvOptions.adapter = optionsAdapter
        // The sheet itself becomes the adapter's listener.
        optionsAdapter.listener = this@JourneyOptionsBottomSheet
    }

    val dotReceiver = AppBroadcastReceiver(this, 0)
    /**
     * Prevents a second registration on later resumes, and prevents unregistering a receiver that
     * was never registered.
     */
    private var dotRegistered = false

    override fun onDestroy() {
        super.onDestroy()
        if (dotRegistered) {
            requireActivity().unregisterReceiver(dotReceiver)
            dotRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver for the show_dot and hide_dot actions is registered on the first resume and
        // kept until destroy.
        if (!dotRegistered) {
            requireActivity().registerReceiver(dotReceiver, IntentFilter().apply {
                addAction("show_dot")
                addAction("hide_dot")
            }, Context.RECEIVER_EXPORTED)
            dotRegistered = true
        }
    }

}
