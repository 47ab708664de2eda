/*
 * Shows the update prompt in either a forced or an optional form. onCreateView reads the
 * "is_force_update" argument before onViewCreated uses it. onViewCreated then picks the headline
 * and description, and it hides the update-later option when the update is forced. Both buttons
 * get debounced UpdateButtonAction handlers, with code 0 for update and 1 for later. onStart makes
 * the window transparent, full width and non-cancelable, so only the buttons close it.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.TaggedHandler
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.DialogUpdateBinding

class UpdateDialogFragment : DialogFragment() {

    private var binding: DialogUpdateBinding? = null
    /**
     * It takes three states: true, false, or null when the fragment has no arguments bundle.
     */
    private var isForceUpdateNeeded: Boolean? = false

    /**
     * Read by UpdateButtonAction; if the caller never sets it, the update button only dismisses
     * the dialog.
     */
    var activityRef: TaggedHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // It must be assigned here because onViewCreated, which runs later, reads it.
        isForceUpdateNeeded = arguments?.getBoolean("is_force_update", false)
        binding = DialogUpdateBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Back presses and outside touches no longer dismiss the dialog.
            this.isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("UpdateDialog", "isForceUpdateNeeded = $isForceUpdateNeeded")
        // A null flag falls to the else branch, which leaves both texts empty.
        with(binding!!) {
            // Determine the text to display based on force update status
            val updateData = when (isForceUpdateNeeded) {
                true -> {
                    Pair(
                        getString(R.string.update_dialog_force_headline),
                        getString(R.string.update_dialog_force_description)
                    )
                }

                false -> {
                    Pair(
                        getString(R.string.update_dialog_optional_headline),
                        getString(R.string.update_dialog_optional_description)
                    )
                }

                else -> Pair("", "")
            }

            // Set the headline and description text
            tvHeadline.text = updateData.first
            tvMessageDescription.text = updateData.second
            // Hide the update-later option when the update is forced
            if (isForceUpdateNeeded == true) {
                tvUpdateLater.visibility = View.GONE
            }
            // Set up click listeners
            ResourceUtils.setDebouncedClickListener(btnUpdate, UpdateButtonAction(this@UpdateDialogFragment, 0))
            ResourceUtils.setDebouncedClickListener(tvUpdateLater, UpdateButtonAction(this@UpdateDialogFragment, 1))
        }
    }
}
