package app.journey

import app.audio.JourneyOptionType
import com.evsatix.driver.data.model.ChatMessage
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Chat with the customer of the journey on screen, over the Realtime Database, a message each way. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest : OnJourneyTest() {
    private val chats = FirebaseDatabase.getInstance().getReference("chats")

    private fun stored(path: String) = chats.child(path).get().result

    private val chat get() = prefs.getString("chat_journey_id", null)!!
    private val driver get() = prefs.getString("driver_id", null)!!
    private val customer get() = stored("$chat/participants/customer_id").value as String

    /** Opens the chat of the journey on route, once the journey panel has set it up with its two participants. */
    private fun openChat(): ChatFragment {
        chats.setValue(null)
        onRoute()
        assertTrue(waitFor { stored("$chat/participants/driver_id").value == driver })
        chooseOption(JourneyOptionType.CHAT)
        assertTrue(waitFor { home.supportFragmentManager.fragments.any { it is ChatFragment && it.isResumed } })
        return home.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
    }

    @Test
    fun aMessageEachWay() {
        val screen = openChat()
        val binding = screen.binding!!
        // An empty message is not sent.
        binding.sendButton.performClick()
        later()
        assertNull(stored("$chat/messages").value)

        binding.etCompose.setText("On my way")
        binding.sendButton.performClick()
        assertTrue(waitFor { stored("$chat/messages").children.count() == 1 && screen.adapter.itemCount == 1 })
        val sent = stored("$chat/messages").children.single().getValue(ChatMessage::class.java)!!
        assertEquals(driver to "On my way", sent.senderId to sent.message)
        assertEquals("", binding.etCompose.text.toString())

        // The customer's answer, written to the same chat, reaches the driver's screen.
        val answer = chats.child("$chat/messages").push()
        answer.setValue(ChatMessage(customer, driver, "I'm at gate 4", answer.key, System.currentTimeMillis()))
        assertTrue(waitFor { screen.adapter.itemCount == 2 })
        assertEquals(listOf("On my way", "I'm at gate 4"), screen.adapter.messages.map { it.message })
    }

    /** Customer messages arriving back to back all show, the earlier ones kept. */
    @Test
    fun customerMessagesBackToBack() {
        val screen = openChat()
        for (text in listOf("I'm at gate 4", "Blue jacket")) {
            val message = chats.child("$chat/messages").push()
            message.setValue(ChatMessage(customer, driver, text, message.key, System.currentTimeMillis()))
        }
        waitFor { screen.adapter.itemCount == 2 }
        assertEquals(listOf("I'm at gate 4", "Blue jacket"), screen.adapter.messages.map { it.message })
    }
}
