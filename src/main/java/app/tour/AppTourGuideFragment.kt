package app.tour

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import app.audio.TourFlow
import app.util.CommonUtils
import app.viewmodel.AppTourGuideViewModel

import com.google.android.play.core.appupdate.b_2
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentAppTourGuideBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppTourGuideFragment : BaseBottomSheetFragment() {
    private var binding: BottomSheetFragmentAppTourGuideBinding? = null
    private lateinit var entryPoint: String
    private lateinit var flow: String
    private val viewModel: AppTourGuideViewModel by viewModels()
    private val dotHeight = 8
    private val activeDotWidth = 40
    private val inactiveDotWidth = 12
    private val dotMargin = 8
    private val activeDotColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.tour_indicator_active)
    }
    private val inactiveDotColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.tour_indicator_inactive)
    }

    override fun getTheme(): Int = 2131951963

    fun updateIndicators(currentIndex: Int) {
        // Throws if called before onCreateView has set binding.
        val indicatorLayout = binding!!.indicatorLayout

        for (i in 0 until indicatorLayout.childCount) {
            // Each dot's background must be a GradientDrawable or this cast throws; a currentIndex
            // outside the child range leaves every dot inactive.
            val indicator = indicatorLayout.getChildAt(i) as View
            (indicator.background as GradientDrawable).setColor(
                ColorStateList.valueOf(if (i == currentIndex) activeDotColor else inactiveDotColor)
            )
            indicator.layoutParams.width = CommonUtils.dpToPx(
                if (i == currentIndex) activeDotWidth else inactiveDotWidth
            )
            // Changing layoutParams in place does not trigger a new measure pass, so the width
            // change needs this.
            indicator.requestLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentAppTourGuideBinding.inflate(inflater, container, false)
        // toString() turns a missing argument into the text "null", so both fields are always
        // initialised, and tourFlow resolves to null unless some key equals that text.
        entryPoint = arguments?.getString("entry_point").toString()
        flow = arguments?.getString("flow").toString()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        b_2.v(binding.btnContinue) { viewModel.showNextStep() }
        b_2.v(binding.relClose) { dismiss() }

        viewModel.tourSteps.observe(viewLifecycleOwner) { steps ->
            viewModel.onStepsLoaded(steps)
        }
        viewModel.currentStep.observe(viewLifecycleOwner) { position ->
            updateIndicators(position)
        }

        // Resolve the flow passed in the arguments by its key
        val tourFlow = TourFlow.entries.firstOrNull { it.key == flow }
        // Runs on the IO dispatcher in the ViewModel's scope, so the fetch is not tied to the
        // view; results reach the dots through the observers above.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchTourGuide(tourFlow)
        }
    }
}
