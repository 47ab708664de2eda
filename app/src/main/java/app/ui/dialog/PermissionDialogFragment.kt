/*
 * Shows a dialog that explains one permission, picked by the integer "permission_type" argument.
 * onCreateView reads the type and inflates the layout, onStart widens the window, and
 * onViewCreated fills the header and HTML message and picks the buttons. Type 4 gets allow and
 * deny buttons, and every other type gets a single settings button. The listener hears onConfirmed
 * on allow, or whenever the activity started through permissionLauncher returns, and both paths
 * then dismiss the dialog.
 */
package app.ui.dialog

import com.evsatix.driver.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import android.content.Intent
import app.audio.AppPrefs
import app.ui.events.ActionDispatcher
import app.util.ResourceUtils
import com.evsatix.driver.databinding.GeneralPermissionDialogBinding
import javax.inject.Inject

class PermissionDialogFragment : DialogFragment() {

    /** Told when the driver agrees to go on (settings or allow). */
    fun interface PermissionDialogCallback {
        fun onConfirmed()
    }

    @Inject
    lateinit var appPrefs: AppPrefs
    private lateinit var binding: GeneralPermissionDialogBinding
    /**
     * Set in onCreateView; it is null only when the fragment has no arguments, which gives blank
     * texts and the settings button.
     */
    var permissionType: Int? = null
    var listener: PermissionDialogCallback? = null

    /**
     * Registration must happen before the fragment is created, which this property initializer
     * guarantees. The listener is told whatever result comes back.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            listener?.onConfirmed()
            dismiss()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing key gives 1, so the overlay texts are the default.
        permissionType = arguments?.getInt("permission_type", 1)
        binding = GeneralPermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started. A transparent background at full
        // width leaves the layout's own background and height in charge.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // header and message for the requested permission type
        val (title, description) = when (permissionType) {
            1 -> {
                Pair(
                    getString(R.string.allow_display_over_other_apps),
                    getString(R.string.overlay_permission_desc)
                )
            }

            4 -> {
                Pair(
                    getString(R.string.stay_online),
                    getString(R.string.stay_online_desc)
                )
            }

            5 -> {
                Pair(
                    getString(R.string.location_denied_title),
                    getString(R.string.location_denied_desc)
                )
            }

            3, 2 -> {
                Pair(
                    getString(R.string.allow_background_location),
                    getString(R.string.location_permission_desc)
                )
            }

            else -> {
                Pair("", "")
            }
        }
        binding.tvHeader.text = title
        // Legacy HTML mode lets markup inside the string resource show as styled text.
        binding.tvOverlayMessage.text =
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        when (permissionType) {
            4 -> {
                binding.denyAllowFrame.visibility=View.VISIBLE
                binding.btnGoToSettings.visibility=View.GONE
            }

            else -> {
                binding.denyAllowFrame.visibility=View.GONE
                binding.btnGoToSettings.visibility=View.VISIBLE
            }
        }
        // The settings click goes to ActionDispatcher with this fragment and code 8, through
        // ResourceUtils' debounced listener.
        ResourceUtils.setDebouncedClickListener(binding.btnGoToSettings) { ActionDispatcher(this, 8)(it) }
        binding.tvAllow.setOnClickListener{
            listener?.onConfirmed()
            dismiss()
        }
        // Deny closes without calling the listener.
        binding.tvDeny.setOnClickListener{
            dismiss()
        }
    }
}
