/*
 * A Runnable that shows an alert popup when it runs, so the showing can be posted for later. The
 * popup is built from an AlertType, a second string, a third string and a host. The four untyped
 * arguments are cast by position. Action 0 treats the fourth as a root View. Any other action
 * treats it as a BaseFragment, skips showing when the fragment's activity is finishing, and stores
 * the presenter in popupHolder.
 */
package app.audio

import android.view.View
import app.ui.dialog.AlertPresenter
import app.ui.dialog.InfoPopupArgs
import com.evsatix.driver.presentation.ui.base.BaseFragment

class DeferredTask(
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // The casts throw ClassCastException if the arguments were passed in another order
                // or type.
                val info = InfoPopupArgs(first as AlertType, second as String, third as String)
                val root = fourth as View
                val presenter = AlertPresenter(root.context, root, info)
                presenter.show()
            }
            else -> {
                val info = InfoPopupArgs(first as AlertType, second as String, third as String)
                val fragment = fourth as BaseFragment<*, *>
                if (!(fragment.requireActivity().isFinishing)) {
                    val presenter =
                      AlertPresenter(fragment.requireContext(), fragment.binding.root, info)
                    fragment.popupHolder = presenter
                    presenter.show()
                }
            }
        }
    }
}
