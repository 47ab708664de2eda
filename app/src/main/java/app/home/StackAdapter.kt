/*
 * Feeds a stack widget with permission card views built from plain label strings.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.evsatix.driver.databinding.CardBinding

/**
 * Cards of the home permission stack, one per open issue label. Tapping a card asks for the
 * missing permissions again (onRequest).
 */
class StackAdapter(
    private val context: Context,
    private var items: List<String>,
    private val onRequest: () -> Unit
) : BaseAdapter() {

    /**
     * Replaces the list reference and redraws every card; no diffing is done.
     */
    fun update(newItems: List<String>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * Ids are positions, so the same label gets a different id when the list shifts.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused; each call inflates a new card.
        val binding = CardBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.tvPermission.text = items[position]
        binding.root.setOnClickListener { onRequest() }
        return binding.root
    }
}
