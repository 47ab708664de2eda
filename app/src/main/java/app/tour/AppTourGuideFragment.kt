/*
 * Shows the app tour as a rounded bottom-sheet dialog whose page dots are restyled by
 * updateIndicators. onCreateView must run first, because it inflates the binding that every later
 * binding!! reads and copies the entry_point and flow arguments. onViewCreated then attaches
 * debounced handlers to the continue and close views and subscribes to the view model's guide and
 * result data for the view's lifetime. Last, it starts fetchGuide on the IO dispatcher with the
 * level of the matching TourFlow.
 */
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
import app.di.AppViewModelFactory
import app.journey.ClickDispatcher
import app.util.CommonUtils
import app.viewmodel.AppTourGuideViewModel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentAppTourGuideBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppTourGuideFragment : BottomSheetDialogFragment() {
    var _binding: BottomSheetFragmentAppTourGuideBinding? = null
    val binding: BottomSheetFragmentAppTourGuideBinding? get() = _binding
    lateinit var entryPoint: String
    lateinit var flow: String
    val viewModel: AppTourGuideViewModel by viewModels { AppViewModelFactory.from(requireContext()) }
    /**
     * Dot sizes are in dp, and updateIndicators passes the widths through CommonUtils.dpToPx.
     */
    val indicatorHeight = 8
    val selectedIndicatorWidth = 40
    val indicatorWidth = 12
    val indicatorSpacing = 8
    /**
     * Read lazily on first use and cached afterwards.
     */
    val selectedIndicatorColor: Int by lazy(ColorResolver(this, 0))
    val indicatorColor: Int by lazy(ColorResolver(this, 1))

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    /**
     * Example: with four dots and currentIndex 2, dot 2 becomes 40dp wide in the selected colour
     * and dots 0, 1 and 3 become 12dp; an index outside 0 until childCount selects none.
     */
    fun updateIndicators(currentIndex: Int) {
        val indicatorLayout = binding!!.indicatorLayout

        for (i in 0 until indicatorLayout.childCount) {
            // Each child's background must be a GradientDrawable, or the cast below throws
            // ClassCastException.
            val indicator = indicatorLayout.getChildAt(i) as View
            (indicator.background as GradientDrawable).setColor(
                ColorStateList.valueOf(if (i == currentIndex) selectedIndicatorColor else indicatorColor)
            )
            indicator.layoutParams.width = CommonUtils.dpToPx(
                if (i == currentIndex) selectedIndicatorWidth else indicatorWidth
            )
            // Changing layoutParams.width in place does not remeasure the view on its own.
            indicator.requestLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentAppTourGuideBinding.inflate(inflater, container, false)
        // A missing argument becomes the string "null", so the lateinit fields are always set.
        entryPoint = arguments?.getString("entry_point").toString()
        flow = arguments?.getString("flow").toString()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        ResourceUtils.setDebouncedClickListener(binding.btnContinue) { ClickDispatcher(binding, this, 5)(it) }
        ResourceUtils.setDebouncedClickListener(binding.relClose, OnboardingCallback(this, 1))

        // The slides build the pager and its dots; the fetch result turns into slides
        viewModel.guide.observe(viewLifecycleOwner) { slides -> OnboardingCallback(this, 0)(slides) }
        viewModel.result.observe(viewLifecycleOwner) { ClickDispatcher(this, viewModel, 4)(it) }

        // Resolve the flow passed in the arguments by its key
        val tourFlow = TourFlow.entries.firstOrNull { it.key == flow }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A flow that matches no TourFlow key falls back to level 1.
            viewModel.fetchGuide(tourFlow?.level ?: 1)
        }
    }
}
