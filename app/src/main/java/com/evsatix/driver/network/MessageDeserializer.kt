/*
 * Gson deserializer that maps a message element by its JSON kind: an object goes through the
 * context as MessageObject, a primitive becomes MessageString, and anything else gives Unknown.
 */
package com.evsatix.driver.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MessageDeserializer : JsonDeserializer<Message> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Message {
        return when {
            json == null -> Message.Unknown
            json.isJsonObject -> context?.deserialize(json, Message.MessageObject::class.java) ?: Message.Unknown
            // A numeric or boolean primitive is kept as its text, so 42 becomes
            // MessageString("42"); JsonNull is neither object nor primitive and falls to Unknown.
            json.isJsonPrimitive -> Message.MessageString(json.asString)
            else -> Message.Unknown
        }
    }
}
