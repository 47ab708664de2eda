/*
 * Shows a completed trip from the parcel in its arguments and, on continue, hands control to the
 * rating sheet. The binding is inflated in onCreateView and filled in onViewCreated. Every text
 * falls back to empty when the parcel or one of its values is missing, so a null argument still
 * shows a blank sheet that cash mode never marks.
 */
package app.journey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.callback.ActionQueue
import com.evsatix.driver.R
import com.evsatix.driver.data.model.CompleteJourneyEventData
import com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils

/**
 * The journey summary shown after completion (argument "complete_journey"): fare, payment mode,
 * distance and time. Continue opens the customer rating, which restarts home when closed.
 */
class SheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetJourneySummaryBinding

    override fun getTheme(): Int = R.style.BottomSheetTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetJourneySummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the sheet, so continue is the only way
        // forward.
        isCancelable = false
        // The key must match the one DispatchTask writes. BundleCompat gives a typed read that
        // works across API levels.
        val data = arguments?.let { BundleCompat.getParcelable(it, "complete_journey", CompleteJourneyEventData::class.java) }
        binding.tvTotalAmount.text = data?.totalFare ?: ""
        // Payment mode 1 is cash, any other is online.
        val cash = data?.paymentMode == "1"
        binding.tvPaymentMode.text = getString(if (cash) R.string.st_cash_payment else R.string.st_online_payment)
        binding.ivPayment.setImageResource(if (cash) R.drawable.ic_cash else R.drawable.ic_upi_payment)
        binding.tvDistance.text = data?.totalDistance ?: ""
        binding.tvDuration.text = data?.totalTime ?: ""
        ResourceUtils.setDebouncedClickListener(binding.btnContinue) {
            // The activity is read before dismiss while the sheet is still attached, because
            // requireActivity throws once it is detached.
            val home = ActionQueue(requireActivity(), 30)
            dismiss()
            // The rating sheet goes to the parent fragment manager with the parcel's journey id,
            // which may be null.
            RatingBottomSheetFragment().apply {
                journeyId = data?.refJourneyId
                homeNavigator = home
            }.show(parentFragmentManager, "RatingBottomSheetFragment")
        }
    }
}
