/*
 * Holds one bar of the ratings graph and sizes the bar against the width of its track.
 */
package app.driver.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.RatingGraphBinding

/** One bar of the ratings graph: the star value, its share and the bar filled to that share. */
class RatingViewHolder(binding: RatingGraphBinding) : RecyclerView.ViewHolder(binding.root) {
    val ratingText: AppCompatTextView = binding.tvStar
    val percentageText: AppCompatTextView = binding.tvPercentage
    val ratingBar: View = binding.vBar
    private val barTrack: View = binding.relBar

    /** Fills the bar to [percent] of its track. */
    fun setProgress(percent: Float) {
        val params = ratingBar.layoutParams
        // The width scales with the track: a 300-pixel track at 40 percent gives 120 pixels. A
        // track that is not yet laid out has width 0, so the bar stays empty.
        params.width = (barTrack.width * percent / 100f).toInt()
        ratingBar.layoutParams = params
    }
}
