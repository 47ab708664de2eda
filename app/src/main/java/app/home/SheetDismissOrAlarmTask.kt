package app.home

import app.audio.MediaPlayerUtils

/**
 * Scheduled task that dismisses the sheet (type 0) or stops playback (other types).
 */
class SheetDismissOrAlarmTask(private val sheet: AcceptRejectBottomSheet, private val type: Int) : Runnable {

    /**
     * Any type other than 0 stops playback. requireContext throws if the sheet is no longer
     * attached.
     */
    override fun run() {
        when (type) {
            0 -> sheet.dismiss()
            else -> MediaPlayerUtils.stop(sheet.requireContext())
        }
    }
}
