/*
 * Sets up the start screen. It shows a lazily computed id, wires two debounced click areas and a
 * barcode observer through StartActionHandler codes 1, 2 and 0, and then queues a DispatchRunnable
 * on the barcode view. showFragment swaps the frame container's content and records the swap on
 * the back stack.
 */
package app.pin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentStartBinding
import app.viewmodel.StartViewModel
import com.evsatix.driver.presentation.ui.base.BaseFragment

class StartFragment : BaseFragment<FragmentStartBinding, StartViewModel>() {
    var barcodeWidth = 0
    var barcodeHeight = 0
    /**
     * SwitchInvoker computes this on first read, which happens in onViewCreated below, and lazy
     * caches the result for the fragment's lifetime.
     */
    val androidId: Lazy<Any?> = lazy(SwitchInvoker(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the lazy result is null or is not a String.
        binding.tvAndroidId.text = androidId.value as String

        ResourceUtils.setDebouncedClickListener(binding.relLimo, StartActionHandler(this, 1))
        ResourceUtils.setDebouncedClickListener(binding.relTaxi, StartActionHandler(this, 2))

        (viewModel as StartViewModel).barcodeImageData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                0,
                StartActionHandler(this, 0)
            )
        )
        // View.post runs this on the main thread once the view is attached, after the current
        // layout pass.
        binding.ivBarcode.post(DispatchRunnable(this, 0))

    }

    fun showFragment(fragment: Fragment, tag: String) {

        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.frame_container, fragment)
            addToBackStack(tag)
            // The addToBackStack tag lets a back press pop this replacement and restore the
            // previous fragment.
            commit()
        }
    }


}
