package app.ui.events

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.presentation.ui.home.HomeActivity
import core.ActionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scanner.ActivityRef

/**
 * kind decides what target must be: ActionCallback for 0 and 1, ActivityRef for 2, HomeActivity
 * otherwise. A mismatch throws ClassCastException.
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
            0 -> (target as ActionCallback).invoke()
            1 -> (target as ActionCallback).invoke()
            2 -> (target as ActivityRef).activity.finish()
            else -> {
                val home = target as HomeActivity
                val state = home.getHomeViewModel()
                // Orders load on the IO dispatcher, and the dialog is dismissed without waiting
                // for the load.
                state.viewModelScope.launch(Dispatchers.IO) { state.loadOrders() }
                dialog.dismiss()
            }
        }
    }
}
