/*
 * Caches the views of one journey-details mode row from its binding.
 */
package app.driver.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.SetupModeJourneyDetailsBinding

/** One mode row of a journey's details: icon, mode name, value and a colour swatch. */
class ModeSetupViewHolder(binding: SetupModeJourneyDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView = binding.ivMode
    val modeTypeView: AppCompatTextView = binding.tvModeType
    val valueView: AppCompatTextView = binding.tvModeValue
    /**
     * divider refers to the ivColor view, the colour swatch, not to a separate divider view.
     */
    val divider: View = binding.ivColor
}
