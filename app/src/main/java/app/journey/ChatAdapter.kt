/*
 * Shows a chat thread in a RecyclerView and picks one of two row layouts for each message by
 * comparing its senderId with userId. setMessages replaces the whole list and redraws every row.
 * getItemViewType tags each position SENT or RECEIVED, onCreateViewHolder inflates the matching
 * binding for that tag, and onBindViewHolder fills in the text and a formatted time for whichever
 * holder it gets.
 */
package app.journey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.data.model.ChatMessage
import com.evsatix.driver.databinding.ItemMessageReceiverBinding
import com.evsatix.driver.databinding.ItemMessageSenderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The chat list: messages sent by [userId] on one side, the customer's on the other. */
class ChatAdapter(private val userId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter callback reads this list. setMessages empties and refills it, and any other
     * change made to it must be followed by its own notify call before the rows update.
     */
    val messages = ArrayList<ChatMessage>()

    private class SenderHolder(val binding: ItemMessageSenderBinding) : RecyclerView.ViewHolder(binding.root)
    private class ReceiverHolder(val binding: ItemMessageReceiverBinding) : RecyclerView.ViewHolder(binding.root)

    fun setMessages(items: List<ChatMessage>) {
        messages.clear()
        messages.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    /**
     * A senderId equal to userId gets the sender layout. Any other value, null included, gets the
     * receiver layout.
     */
    override fun getItemViewType(position: Int) = if (messages[position].senderId == userId) SENT else RECEIVED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SENT) SenderHolder(ItemMessageSenderBinding.inflate(inflater, parent, false))
        else ReceiverHolder(ItemMessageReceiverBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // A null timestamp shows as empty text. Otherwise the value is read as epoch milliseconds
        // and shown as a 12-hour clock in the default time zone, so a time of 14:05 shows as 02:05
        // PM in an English locale.
        val time = message.timestamp?.let { SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(it)) } ?: ""
        when (holder) {
            is SenderHolder -> {
                holder.binding.tvMessageSender.text = message.message
                holder.binding.tvTime.text = time
            }
            is ReceiverHolder -> {
                holder.binding.tvMessageReceiver.text = message.message
                holder.binding.tvTime.text = time
            }
        }
    }

    private companion object {
        const val SENT = 0
        const val RECEIVED = 1
    }
}
