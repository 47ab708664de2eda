/*
 * Lists the five rows of the journey options sheet, each pairing an icon resource with a label
 * resource.
 */
package app.audio

import com.evsatix.driver.R

/** The journey options sheet's rows; ClickDispatcher 13 picks the action by this order. */
enum class JourneyOptionType(val iconRes: Int, val labelRes: Int) {
    /**
     * Keep entries in this order: inserting or moving one shifts the ordinal of every entry after
     * it.
     */
    CALL(R.drawable.ic_option_call, R.string.option_call),
    CHAT(R.drawable.icon_chat, R.string.option_chat),
    WHATSAPP(R.drawable.ic_option_whatsapp, R.string.option_whatsapp),
    CANCEL(R.drawable.ic_option_cancel, R.string.option_cancel),
    REPORT_ISSUE(R.drawable.ic_option_report, R.string.option_report_issue)
}
