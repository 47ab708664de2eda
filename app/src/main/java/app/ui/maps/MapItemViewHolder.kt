package app.ui.maps

import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.ItemMapsBinding

/** One navigation-app row of the settings list. */
class MapItemViewHolder(val adapter: MapItemAdapter, val binding: ItemMapsBinding) :
    RecyclerView.ViewHolder(binding.root)
