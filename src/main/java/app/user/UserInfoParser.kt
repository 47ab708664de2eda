/*
 * Turns a JSON string into a UserInfo. It returns null for null input or on any parse failure, and
 * logs failures instead of throwing.
 */
package app.user

import app.util.PermissionUtils
import app.util.ResourceUtils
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
                // Null input returns null at once, without logging.
                val jsonObject = JsonParser.parseString(json ?: return null).asJsonObject
                PermissionUtils.m(jsonObject)
            } catch (e: IllegalStateException) {
                // When the JSON is valid but not an object, asJsonObject throws
                // IllegalStateException. Rewrapping it lets the outer catch handle it the same way
                // as malformed JSON.
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        } catch (e: JsonParseException) {
            ResourceUtils.s(
                logger,
                5,
                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                { "Failed to parse UserInfo from JSON: $json" },
                e,
                48
            )
            null
        }
    }
}
