package app.audio

import android.view.View
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.base.BaseViewBindingFragment
import app.ui.dialog.AlertPresenter
import app.ui.dialog.InfoPopupArgs

/**
 * The four untyped slots mean different things depending on action. A wrong type throws
 * ClassCastException inside run().
 */
class DeferredTask(
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            // Action 0 expects an alert type, two strings, and the root View the popup is built
            // on.
            0 -> {
                val info = InfoPopupArgs(first as AlertType, second as String, third as String)
                val root = fourth as View
                val presenter = AlertPresenter(root.context, root, info)
                presenter.show()
            }
            // Action 1 passes the scheduler list, generational id, configuration and database to
            // Schedulers.b in that order.
            1 -> {
                Schedulers.b(
                  first as List<Scheduler>,
                  second as WorkGenerationalId,
                  third as Configuration,
                  fourth as WorkDatabase,
                )
            }
            else -> {
                val info = InfoPopupArgs(first as AlertType, second as String, third as String)
                val fragment = fourth as BaseViewBindingFragment<*>
                // Shows nothing once the activity is finishing. Otherwise the presenter is stored
                // in popupHolder before it is shown.
                if (!(fragment.requireActivity().isFinishing)) {
                    val presenter =
                      AlertPresenter(fragment.requireContext(), fragment.getBinding().root, info)
                    fragment.popupHolder = presenter
                    presenter.show()
                }
            }
        }
    }
}
