package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.journey.DispatchTask
import app.viewmodel.HomeViewModel
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentReferQrCodeBinding

class ReferQrCodeSheet : BaseSheetFragment() {

    private var binding: BottomSheetFragmentReferQrCodeBinding? = null

    override fun getTheme() = R.style.BottomSheetDialog

    /**
     * The view model lives in the parent fragment's store, so the sheet and its parent share one
     * instance.
     */
    val viewModel: HomeViewModel by run {
        // requireParentFragment throws if this sheet is not shown as a child fragment.
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        // NONE skips locking, so this lazy must be read from a single thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            HomeViewModel::class,
            { ownerLazy.value.viewModelStore },
            LazyCreationExtras(ownerLazy),
            LazyViewModelFactory(this, ownerLazy)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentReferQrCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val qrBinding = binding!!
        qrBinding.relClose.setSafeClickListener { dismiss() }

        // Posting queues the task on the view, so it runs after onViewCreated returns.
        qrBinding.ivQrCode.post(
            DispatchTask(
                qrBinding,
                this,
                20
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the inflated views once the fragment is gone.
        binding = null
    }
}
