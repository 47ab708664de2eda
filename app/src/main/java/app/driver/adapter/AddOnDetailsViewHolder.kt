/*
 * Holds the icon, name, quantity and divider views of one AddOnJourneyDetailsBinding row, which
 * JourneyDetailsAdapter fills for its JOURNEY_ADD_ON kind.
 */
package app.driver.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.AddOnJourneyDetailsBinding

class AddOnDetailsViewHolder(binding: AddOnJourneyDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {

        val icon: ImageView = binding.ivAddOn
        val nameView: AppCompatTextView = binding.tvAddOn
        val quantityView: AppCompatTextView = binding.tvNumber
        val divider: View = binding.vDivider

    }
