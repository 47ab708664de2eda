/*
 * Handles cancelled and failed Firebase tasks for a ChatViewModel: every path posts 0 to its
 * participantCheck and logs an error, and kind only chooses the log text.
 */
package app.chat

import android.util.Log
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class ChatErrorListener(
    private val owner: ChatViewModel,
    private val kind: Int // 1: participant check, otherwise: message sending
) : OnCanceledListener, OnFailureListener {
    override fun onCanceled() {
        owner.participantCheck.postValue(0)
        Log.e("ChatViewModel", "Error checking participants: ")
    }

    /**
     * Kind 1 and any other kind post the same 0, so a send failure, which ParticipantCheckCallback
     * reports with kind 2, also resets participantCheck.
     */
    override fun onFailure(error: Exception) {
        when (kind) {
            1 -> {
                owner.participantCheck.postValue(0)
                android.util.Log
                    .e("ChatViewModel", "Error checking participants: ${error.message}")
            }
            else -> {
                owner.participantCheck.postValue(0)
                android.util.Log.e("ChatViewModel", "Error sending message: ${error.message}")
            }
        }
    }
}
