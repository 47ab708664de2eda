/*
 * Bottom sheet that asks the driver to confirm going offline. Its two buttons record the choice in
 * goOffline and dismiss the sheet, and onDismiss then passes that choice to the listener. Because
 * goOffline starts false, closing the sheet any other way, such as swiping it down, reports false.
 */
package app.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentConfirmOfflineBinding

class ConfirmOfflineSheet : BottomSheetDialogFragment() {

    var goOffline = false
    var binding: BottomSheetFragmentConfirmOfflineBinding? = null
    var listener: OfflineStatusListener? = null

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because onViewCreated reads it with !!, so it must be set here first.
        binding = BottomSheetFragmentConfirmOfflineBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, not only those caused by the buttons, so the listener always
        // gets exactly one report per dismissal.
        listener?.reportOfflineStatus(goOffline)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val offlineBinding = binding!!
        // Action 0 sets goOffline to true and action 1 sets it to false; both then dismiss.
        offlineBinding.btnGoOffline.setSafeClickListener(OfflineSheetClickListener(this, 0))
        offlineBinding.tvStayOnline.setSafeClickListener(OfflineSheetClickListener(this, 1))
    }
}
