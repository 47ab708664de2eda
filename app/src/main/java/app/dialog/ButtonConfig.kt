package app.dialog

import com.evsatix.driver.R

/** One button of a [ConfirmDialog]; the transparent background keeps the layout's own. */
data class ButtonConfig(
    val text: String,
    val backgroundColor: Int = R.color.transparent,
    val textColor: Int = R.color.black,
    val cornerRadius: Float = 8f
)
