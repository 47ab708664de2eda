/*
 * Holds one chat message exchanged through Firebase Realtime Database, each property tied to its
 * database key by PropertyName on the backing field.
 */
package com.evsatix.driver.data.model

import com.google.firebase.database.PropertyName

/**
 * Every property defaults to null, so Kotlin generates the no-argument constructor Firebase needs
 * to build this class from a snapshot.
 */
data class ChatMessage(
    @field:PropertyName("senderId") // Specify the Firebase key
    val senderId: String? = null,

    @field:PropertyName("receiverId")
    val receiverId: String? = null,

    @field:PropertyName("message")
    val message: String? = null,

    @field:PropertyName("messageId")
    val messageId: String? = null,

    @field:PropertyName("timestamp")
    val timestamp: Long? = null
)
