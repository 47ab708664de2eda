/*
 * Runs after the chat's participants node is read: if its driver_id matches the view model's
 * driverId, it builds a ChatMessage, appends it to the local list, then writes it under a new push
 * key in messages. Both the Tasks success callback and a direct function call go through invoke.
 */
package app.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.evsatix.driver.data.model.ChatMessage

class ParticipantCheckCallback(
    private val viewModel: ChatViewModel,
    private val participantsRef: DatabaseReference,
    private val senderId: String,
    private val messageText: String?
) : (DataSnapshot?) -> Unit, OnSuccessListener<DataSnapshot> {
    override fun onSuccess(snapshot: DataSnapshot) = invoke(snapshot)

    override fun invoke(snapshot: DataSnapshot?) {
        val driverId = snapshot?.child("driver_id")?.value
        // A null snapshot or missing child yields null, which never equals the non-null driverId,
        // so nothing is sent.
        if (driverId != viewModel.driverId) {
            Log.e("ChatViewModel", "User is not a participant!")
            return
        }
        val messageRef = participantsRef.child("messages").push()
        val messageId = messageRef.key ?: return
        val customerId: String? = viewModel.customer?.refCustomerId
        // An unset offset defaults to 0, so the device clock is used as is; e.g. clock 1,000,000
        // and offset 2,000 give 998,000.
        val elapsedRealTimeOffset = viewModel.preferences.prefs.getLong("elapsed_real_time_offset", 0)
        
        // 1. Get the user's last "true" time in milliseconds
        val trueTimeMs = System.currentTimeMillis() - elapsedRealTimeOffset
        
        // 2. Build the message with the calculated true time (in milliseconds)
        val message =
            ChatMessage(senderId, customerId, messageText, messageId, trueTimeMs)

        val currentList = viewModel.messages.value
        currentList?.add(message)
        if (currentList != null) {
            viewModel.messages.value = currentList
        }

        // The message is already in the local list before this write; a failure goes to
        // ChatErrorListener with kind 2 and leaves it in the list.
        messageRef.setValue(message)
            .addOnSuccessListener { Log.d("ChatViewModel", "Message sent: $messageId") }
            .addOnFailureListener(ChatErrorListener(viewModel, 2))

    }
}
