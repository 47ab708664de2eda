package app.user

import app.logging.InternalLogger
import app.logging.LogTarget
import app.model.UserInfo
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class UserInfoParser(
    private val logger : InternalLogger
) {

    fun parseUserInfo(json: String?) : UserInfo? {
        return try {
            try {
                val jsonObject = JsonParser.parseString(json ?: return null).asJsonObject
                android.support.v4.media.session.b_2.m(jsonObject)
            } catch (e: IllegalStateException) {
                // asJsonObject throws IllegalStateException when the root is not a JSON object;
                // rewrapping it lets the outer handler treat that case like malformed JSON.
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        } catch (e: JsonParseException) {
            com.google.android.play.core.appupdate.b_2.s(
                logger,
                5,
                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                { "Failed to parse UserInfo from JSON: $json" },
                e,
                48
            )
            // A parse failure is logged and yields null instead of an exception.
            null
        }
    }
}
