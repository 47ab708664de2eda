/*
 * Returns, by type, the activity's ViewModelStore for 0 or the fragment's own store for 1, and
 * otherwise a new ProgressDialogHelper for the activity.
 */
package app.base

import app.dialog.ProgressDialogHelper
import com.evsatix.driver.presentation.ui.base.BaseFragment

class FragmentStoreLambda(private val fragment: BaseFragment<*, *>, private val type: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.viewModelStore
            else -> ProgressDialogHelper(fragment.requireActivity())
        }
    }
}
