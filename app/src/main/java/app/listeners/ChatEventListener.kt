/*
 * Turns a single read of a journey's chat into the full message list on the view model. A
 * cancelled or failed read instead posts 4 to participantCheck.
 */
package app.listeners

import android.util.Log
import app.chat.ChatViewModel
import com.evsatix.driver.data.model.ChatMessage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** The one-time load of a journey's chat: every stored message, in the query's order, into [viewModel]. */
class ChatEventListener(private val viewModel: ChatViewModel, private val kind: Int) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val messages = ArrayList<ChatMessage>()
        for (child in snapshot.children) {
            // A child that cannot be mapped to ChatMessage gives null and is skipped, so the list
            // can be shorter than the snapshot.
            child.getValue(ChatMessage::class.java)?.let { messages.add(it) }
        }
        // postValue can be called from any thread, and an empty snapshot posts an empty list.
        viewModel.messages.postValue(messages)
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("ChatViewModel", "Failed to load messages: ${error.message}")
        viewModel.participantCheck.postValue(4)
    }
}
