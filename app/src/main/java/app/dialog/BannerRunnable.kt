/*
 * Rotates the scheduled-journey banner on the address bar. Each run paints one banner's image,
 * text and colour, then reposts itself through the bar's handler after three seconds. The index
 * lives in a shared Ref, so whoever holds that Ref sees the rotation's progress.
 */
package app.dialog

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.evsatix.driver.domain.model.ScheduledJourneyInfoModel
import com.evsatix.driver.presentation.widget.AddressBar
import kotlin.jvm.internal.Ref

/**
 * Cycles the address bar's scheduled-journey banner: shows the entry at currentIndex, advances the
 * index and posts itself again, until the bar's handler callbacks are removed.
 */
class BannerRunnable(
    private val bannerList: List<ScheduledJourneyInfoModel>,
    private val currentIndex: Ref.IntRef,
    private val addressBar: AddressBar
) : Runnable {

    override fun run() {
        // With no binding, the run ends without reposting, which stops the rotation.
        val binding = addressBar.binding ?: return
        // An empty list also stops the rotation and avoids a modulo by zero below.
        if (bannerList.isEmpty()) return
        // The modulo keeps an out-of-range index valid: with 3 banners and index 4, entry 1 is
        // shown.
        val banner = bannerList[currentIndex.element % bannerList.size]
        val color = ContextCompat.getColor(addressBar.context, banner.colorRes)
        binding.ivScheduledBanner.setImageResource(banner.imageRes)
        binding.tvScheduledBanner.text = banner.message
        binding.tvScheduledBanner.setTextColor(color)
        // Clearing the tint when applyTint is false removes any tint left over from an earlier
        // banner.
        binding.ivScheduledBanner.imageTintList = if (banner.applyTint) ColorStateList.valueOf(color) else null
        // The index wraps around: with 3 banners, index 2 goes back to 0 for the next run.
        currentIndex.element = (currentIndex.element + 1) % bannerList.size
        addressBar.isBannerAnimating = true
        // With no handler, the runnable is not posted again.
        addressBar.scheduledBannerHandler?.postDelayed(this, BANNER_INTERVAL_MS)
    }

    companion object {
        private const val BANNER_INTERVAL_MS = 3000L
    }
}
