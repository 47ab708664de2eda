/*
 * Bottom sheet where the driver rates the customer after a journey. The rating bar updates rating,
 * and the debounced submit button starts a rate-customer call on the shared JourneyViewModel's
 * scope. That view model's live data fills in the customer name and journey id and reports the
 * call's progress. On success the rating is remembered as previousRating and the sheet dismisses
 * itself. onDismiss then updates the past-journey details screen or restarts home, depending on
 * which caller field was set.
 */
package app.journey.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.BottomSheetFragmentRatingBinding
import com.evsatix.driver.databinding.FragmentPastJourneyDetailsBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import app.ui.fragments.PastJourneyDetailsFragment
import app.util.CommonUtils
import app.viewmodel.JourneyViewModel
import app.callback.ActionQueue
import app.callback.CallbackAdapter
import analytics.Analytics
import app.viewmodel.RateCustomerContinuation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RatingBottomSheetFragment : BottomSheetDialogFragment() {

    //binding
    private var _binding: BottomSheetFragmentRatingBinding? = null
    /**
     * Reading this throws if the layout has not yet been inflated in onCreateView.
     */
    private val binding get() = _binding!!

    //viewmodel
    private val viewModel by activityViewModels<JourneyViewModel>()

    /**
     * Holds whole stars from the bar, where 0 means nothing is chosen and blocks submission.
     */
    var rating = 0
    /**
     * Stays 0 until a submission succeeds, and onDismiss uses it to decide whether to update the
     * details screen.
     */
    var previousRating = 0
    /**
     * Set by the caller, and when present, dismissing casts its activity to HomeActivity and
     * restarts home.
     */
    var homeNavigator: ActionQueue? = null
    /**
     * When set, its target must be a PastJourneyDetailsFragment, because onDismiss casts it.
     */
    var journeyCallback: CallbackAdapter? = null
    var journeyId: String? = null
    var journeyDetails: JourneyDetailsData? = null

    override fun getTheme(): Int {
        return com.evsatix.driver.R.style.BottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentRatingBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        journeyCallback?.let {
            // Only a successful submission sets previousRating, so a sheet closed without rating
            // leaves the details screen unchanged.
            if (previousRating!=0){
                val fragment = it.target as PastJourneyDetailsFragment
                val detailsBinding = fragment.binding as FragmentPastJourneyDetailsBinding

                detailsBinding.apply {
                    btnRateCustomer.visibility = View.GONE
                    relRateValue.visibility = View.VISIBLE
                    tvRateValue.text = fragment.getString(R.string.past_rating,previousRating)
                }
            }

        }
        homeNavigator?.let {
            val activity = it.activity as HomeActivity
            activity.restartHome()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ResourceUtils.setDebouncedClickListener(binding.btnSubmit.btnContinue) {
            if (rating>0) {
                val model = viewModel
                // These local copies fix the id and rating at click time, so later changes to the
                // fields do not reach the coroutine.
                val journeyId = journeyId
                val rating = rating
                model.viewModelScope.launch(Dispatchers.IO) {
                    // A null journeyId falls back to the view model's selected journey.
                    RateCustomerContinuation(model, rating, journeyId ?: model.getSelectedJourneyId())()
                }
            }
            else{
                val error = getString(R.string.enter_rating_lbl)
                CommonUtils.showErrorAlert(error,binding.tvRateCustomer)
            }
        }
        ResourceUtils.setDebouncedClickListener(binding.relClose) {
            dismiss()
        }
        // toInt truncates, so 3.5 stars becomes 3 and 0.5 becomes 0, which the submit check
        // rejects.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                this.rating = rating.toInt()
        }
        viewModel.apply {
            // This overwrites journeyId with the loaded journey's reference id, replacing any id
            // the caller assigned once details arrive.
            journeyDetailsResponse.observe(viewLifecycleOwner){
                val data = it.data
                val name = it.data.customer.name
                binding.tvRateCustomer.text = String.format(getString(R.string.user_rating_lbl), name)
                journeyDetails = data
                journeyId = it.data.refJourneyId
            }
            rateCustomerLiveState.observe(viewLifecycleOwner){
                when(it){
                    is Resource.Loading->{
                        CommonUtils.setLoadingState(binding.btnSubmit, true)
                    }
                    is Resource.Success -> {
                        CommonUtils.setLoadingState(binding.btnSubmit, false)
                        // Captures the submitted value so onDismiss can show it on the details
                        // screen.
                        previousRating = rating
                        // journeyType 1 maps to ON_DEMAND, and any other value, or no loaded
                        // details, maps to SCHEDULED.
                        val type = if (journeyDetails?.journeyType==1) "ON_DEMAND" else "SCHEDULED"

                        val params = JSONObject().apply {
                            put("vehicle_category",getVehicleCategoryId())
                            put("journey_type",type)
                            put("rating",rating)
                            put("journey_id",getSelectedJourneyId())
                        }

                        Analytics.getInstance().logEvent("customer_rating_submitted",params)

                        // requireActivity throws IllegalStateException when the fragment is
                        // detached, and that case is logged instead of crashing.
                        try {
                            if (!requireActivity().isFinishing)
                                dismiss()

                        } catch (e: IllegalStateException) {
                            Log.e("Exceptions", "dismissing the rating dialog", e)
                        }

                    }
                    is Resource.Error->{
                        CommonUtils.showErrorAlert(it.error, binding.tvRateCustomer)
                    }
                    else -> {}
                }
            }
        }

        // This event is logged on each view creation, with no parameters.
        Analytics.getInstance().logEvent("customer_rating_page_view",null)

        CommonUtils.setContinueText(binding.btnSubmit, getString(R.string.submit))
    }
}
