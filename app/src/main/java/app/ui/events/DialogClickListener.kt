package app.ui.events

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home screen's logout confirmation: target must be the HomeActivity.
 */
class DialogClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        when (kind) {
            else -> {
                val home = target as HomeActivity
                val state = home.getHomeViewModel()
                // Logout runs on the IO dispatcher, and the dialog is dismissed without waiting
                // for it.
                state.viewModelScope.launch(Dispatchers.IO) { state.logout() }
                dialog.dismiss()
            }
        }
    }
}
