/*
 * The three shapes a message takes: text, content with a numeric code, or Unknown.
 */
package com.evsatix.driver.network

sealed class Message {
    data class MessageString(val value: String) : Message()
    data class MessageObject(val content: String, val code: Int) : Message()
    object Unknown : Message()
}
