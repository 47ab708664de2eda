/*
 * Bottom sheet that shows the driver's referral QR code. It shares HomeViewModel with its host
 * activity through the lazy owner, extras and factory helpers. Once the view exists, it posts a
 * DispatchTask to the QR image view and wires the close button to dismiss. loadQrCode hands
 * drawing to QrCodeLoader, and the binding lives from onCreateView until onDestroy.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.journey.DispatchTask
import app.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentReferQrCodeBinding

class ReferQrCodeSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetFragmentReferQrCodeBinding? = null

    override fun getTheme() = R.style.BottomSheetDialog

    /**
     * The view model lives in the host activity's store, so the sheet and the home screen share
     * one instance.
     */
    val viewModel: HomeViewModel by run {
        // requireActivity throws when the sheet is detached, so viewModel must first be read while
        // the sheet is attached.
        val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
        // NONE skips locking, so this lazy must be touched from one thread only.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The store, the extras and the factory all read the same ownerLazy, so the activity is
        // looked up once and all three refer to one owner.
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

        // Non-null here because onCreateView has just set it.
        val qrBinding = binding!!
        qrBinding.relClose.setSafeClickListener { dismiss() }

        // Posting runs the task later on the main thread, after the view is attached, instead of
        // while the view is still being created.
        qrBinding.ivQrCode.post(
            DispatchTask(
                qrBinding,
                this,
                20
            )
        )
    }

    /** Draws the referral QR code into the sheet; the work is QrCodeLoader's. */
    suspend fun loadQrCode(width: Int, height: Int, binding: BottomSheetFragmentReferQrCodeBinding) =
        QrCodeLoader(this, width, height, binding).load()

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the sheet no longer holds the inflated views after it is destroyed.
        binding = null
    }
}
