package app.listeners

import android.util.Log
import app.chat.ChatViewModel
import com.evsatix.driver.data.model.ChatMessage
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/** The chat's messages as they are added: the customer's go to [viewModel]'s list, with a notification. */
class ChatMessageListener(private val viewModel: ChatViewModel) : ChildEventListener {
    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        Log.d("ChatViewModel", "onChildAdded: $snapshot")
        val message = snapshot.getValue(ChatMessage::class.java)
        message?.let {
            // Messages from this driver are ignored. A new list is built and posted instead of
            // mutating the current value.
            if (it.senderId != viewModel.driverId) {
                val list = viewModel.messages.value?.let { ArrayList(it) } ?: ArrayList()
                list.add(it)
                viewModel.messages.postValue(list)
                viewModel.showNotification(it)
                // The last seen id is saved asynchronously with apply().
                message.messageId?.let { id -> viewModel.preferences.sharedPreferences.edit().putString("last_message_id", id).apply() }
            }
        } ?: run {
            Log.d("ChatViewModel", "onChildAdded: message was null")
        }
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onChildRemoved(snapshot: DataSnapshot) {}

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onCancelled(error: DatabaseError) {
        Log.e("ChatViewModel", "Error: ${error.message}")
    }
}
