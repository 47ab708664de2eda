/*
 * Applies two kinds of chat updates to a ChatFragment, chosen by variant: 0 takes a list of
 * ChatMessage and replaces the adapter's contents, and any other value takes an error code and
 * shows a matching alert. Both branches cast the untyped input, so a caller must pass the type its
 * variant expects.
 */
package app.journey

import android.util.Log
import app.audio.AlertType
import com.evsatix.driver.data.model.ChatMessage
import com.evsatix.driver.presentation.ui.home.HomeActivity

class ChatStateHandler(
    private val owner: ChatFragment,
    private val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = it as List<ChatMessage>
                if (messages.isNotEmpty()) {
                    val adapter = owner.adapter
                    Log.d("ChatViewModel", "updateMessages: " + messages.size)
                    // Clearing before adding replaces the list outright, so messages from earlier
                    // updates are not duplicated.
                    adapter.messages.clear()
                    adapter.messages.addAll(messages)
                    adapter.notifyDataSetChanged()
                    // Scrolls to the last index; with 5 messages that is position 4.
                    owner.binding!!.recyclerView.scrollToPosition(owner.adapter.messages.size - 1)
                    // true is passed when messages exist; the else branch passes false for an
                    // empty list.
                    owner.updateEmptyState(true)
                } else {
                    owner.updateEmptyState(false)
                }
            }
            else -> {
                // A null code returns early and shows nothing.
                val error = it as Int? ?: return

                val errorMessages = mapOf(
                    0 to "No Internet Connection",
                    1 to "Cannot send message",
                    2 to "User not authenticated",
                    3 to "Error checking participants",
                    4 to "Failed to load messages"
                )

                // A code outside 0 to 4, such as 7, falls back to the generic text.
                val errorMessage = errorMessages[error] ?: "Unknown error occurred"
                val activity = owner.activity
                // The alert appears only when the host is a HomeActivity; under any other activity
                // the error is dropped.
                if (activity is HomeActivity) {
                    activity.showAlert(errorMessage, owner.binding!!.root, AlertType.ERROR, "")
                }
            }
        }
    }
}
