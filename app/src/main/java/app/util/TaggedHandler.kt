/*
 * Routes two kinds of callbacks through one object. The target is cast to the expected type at
 * each use, so a handler built with the wrong target throws ClassCastException only when the
 * matching callback fires. A click on the support link pops the login fragment's back stack. Added
 * Firebase children become chat messages. Other child events are ignored, and cancellation is only
 * logged.
 */
package app.util

import android.util.Log
import android.view.View
import app.chat.ChatViewModel
import app.audio.ItemClickListener
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.evsatix.driver.R
import com.evsatix.driver.data.model.ChatMessage
import app.taxi.login.TaxiLoginFragment

/**
 * The app half of this mixed class (its library half stays under src/main/java): a holder of
 * [target] with its [kind], the taxi-login support link's click, and the chat's new messages.
 */
class TaggedHandler(val target: Any, val kind: Int) : ItemClickListener, ChildEventListener {

    override fun onItemClick(view: View) {
        // Clicks on any other view do nothing.
        if (view.id == R.id.tvContactSupport) {
            val fragment = target as TaxiLoginFragment
            // Pops the parent fragment manager's back stack, leaving the login screen for whatever
            // lies beneath it.
            fragment.getParentFragmentManager().popBackStack()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("Firebase", "Error: " + error.message)
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        Log.d("ChatViewModel", "onChildAdded: $snapshot")
        // getValue maps the snapshot onto ChatMessage and gives null when the node holds no data.
        val message = snapshot.getValue(ChatMessage::class.java)
        message?.let {
            // Messages from this driver are ignored. A new list is built and set instead of
            // mutating the current value; setValue applies it at once on the main thread,
            // where Firebase delivers its events, so the next event reads this list.
            if (it.senderId != (target as ChatViewModel).driverId) {
                // A null current value starts from an empty list, so the first incoming message
                // gives a one-item list.
                val list = ((target as ChatViewModel).messages.value as List<ChatMessage>?)?.toMutableList() ?: mutableListOf()
                list.add(it)
                (target as ChatViewModel).messages.setValue(ArrayList(list))
                (target as ChatViewModel).showNotification(it)
                // The last seen id is saved asynchronously with apply(). Messages without an id
                // are still shown but not recorded.
                message.messageId?.let { id -> (target as ChatViewModel).preferences.sharedPreferences.edit().putString("last_message_id", id).apply() }
            }
        } ?: run {
            Log.d("ChatViewModel", "onChildAdded: message was null")
        }
    }

   /**
    * Edits, moves and removals of messages leave the shown list unchanged.
    */
   override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
     }



    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
     }

    override fun onChildRemoved(snapshot: DataSnapshot) {
     }

}
