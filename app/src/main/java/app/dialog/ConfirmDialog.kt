/*
 * Shows a modal dialog that the user cannot cancel, built entirely from constructor values when
 * onCreate runs. It always has a headline and a confirm button, and may also have a second button,
 * a description and an icon. onCreate inflates the binding, then styles each button from its
 * ButtonConfig and registers the dialog as the click handler for both buttons. onClick hands the
 * tapped view to the listener and then dismisses, so every button tap closes the dialog. Each
 * button's tag is set to its text, which lets the listener tell the buttons apart.
 */
package app.dialog

import com.evsatix.driver.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.util.CommonUtils
import app.audio.ItemClickListener
import app.util.ResourceUtils
import com.evsatix.driver.databinding.DialogInfoBinding

class ConfirmDialog(
    context: Context,
    val headline: String,
    val yesButton: ButtonConfig,
    val noButton: ButtonConfig? = null,
    val description: String? = null,
    val iconRes: Int? = null,
    val listener: ItemClickListener?
) : Dialog(context), View.OnClickListener {

    /**
     * Stays null until onCreate inflates the layout, so nothing should read it before the dialog
     * is first shown.
     */
    var binding: DialogInfoBinding? = null

    init {
        // Back presses and outside taps do not close the dialog, so a button tap through onClick
        // is the only way out.
        setCancelable(false)
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // The listener sees the view before the dismiss. With a null listener the dialog still
            // closes.
            listener?.onItemClick(view)
            super.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        binding?.run {
            tvHeadline.text = headline

            tvDialogYes.text = yesButton.text
            // The tag carries the button text so the shared listener can tell which button was
            // pressed.
            tvDialogYes.tag = yesButton.text
            // This throws if ResourceUtils.context has not been set.
            val appContext = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            // Text colors resolve through ResourceUtils.context, but the background color on the
            // next lines resolves through the view's own resources.
            tvDialogYes.setTextColor(
                appContext.resources.getColor(
                    yesButton.textColor,
                    null
                )
            )

            // A background id equal to R.color.transparent skips the rounded background and keeps the
            // layout's default.
            if (yesButton.backgroundColor != R.color.transparent) {
                val bgColor =
                    tvDialogYes.resources.getColor(yesButton.backgroundColor, null)
                app.util.CommonUtils.setRoundedBackground(
                    tvDialogYes,
                    tvDialogYes.context,
                    bgColor,
                    yesButton.cornerRadius
                )
            }
            // Visibility is only changed on this path, so when noButton is null tvDialogNo keeps
            // whatever visibility the layout gives it.
            if (noButton != null) tvDialogNo.run {
                visibility = View.VISIBLE
                setText(noButton.text)
                tag = noButton.text
                val noContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                setTextColor(
                    noContext.resources.getColor(
                        noButton.textColor,
                        null
                    )
                )
                if (noButton.backgroundColor != R.color.transparent) {
                    val bgColor =
                        tvDialogNo.resources.getColor(noButton.backgroundColor, null)
                    app.util.CommonUtils.setRoundedBackground(
                        tvDialogNo, context, bgColor, noButton.cornerRadius
                    )
                }
            }
            // The description view keeps its layout visibility unless a description is given.
            if (description != null) {
                tvMessageDescription.visibility = View.VISIBLE
                tvMessageDescription.text = description
            }
            iconRes?.let { ivDialog.setImageResource(it) }
            tvDialogYes.setOnClickListener(this@ConfirmDialog)
            // The listener is attached even when there is no second button, which matters only if
            // the layout shows that view.
            tvDialogNo.setOnClickListener(this@ConfirmDialog)
        }
    }
}
