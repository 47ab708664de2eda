/*
 * Wraps one parsed JSON value and works out its comparable forms up front, so matching code can
 * read them without re-checking the type. Strings and Booleans fill string and lowerCaseString, a
 * JSONArray or List fills list and lowerCaseList, and a Number fills only number. Any other type
 * leaves every form null. Trimming and lowercasing make " Yes " and "yes" compare equal.
 */
package app.messaging.filters

import com.clevertap.android.sdk.variables.JsonUtil
import org.json.JSONArray

internal class JsonValue(val value: Any) {
    val string: String?
    val lowerCaseString: String?
    val list: List<Any>?
    val lowerCaseList: List<Any?>?
    val number: Number?

    val isList: Boolean
        get() = list != null

    init {
        // Locals are set in the when and copied to the vals afterwards, so each val is assigned
        // exactly once on every branch.
        var string: String? = null
        var lowerCaseString: String? = null
        var list: List<Any>? = null
        var lowerCaseList: List<Any?>? = null
        var number: Number? = null
        when (value) {
            is String -> {
                string = value
                lowerCaseString = value.trim().lowercase()
            }
            is JSONArray -> {
                list = JsonUtil.listFromJson(value)
                // Only String elements are trimmed and lowercased; numbers, booleans and nested
                // values pass through as they are, so ["A ", 1] becomes ["a", 1].
                lowerCaseList = list?.map {
                    if (it is String) it.trim().lowercase()
                    else it
                }
            }
            is Boolean -> {
                // A Boolean becomes "true" or "false", so it matches as text rather than as a
                // number.
                string = value.toString()
                lowerCaseString = value.toString().trim().lowercase()
            }
            is Number -> number = value
            is List<*> -> {
                list = value as List<Any>
                lowerCaseList = value.map {
                    if (it is String) it.trim().lowercase()
                    else it
                }
            }
        }
        this.string = string
        this.lowerCaseString = lowerCaseString
        this.list = list
        this.lowerCaseList = lowerCaseList
        this.number = number
    }
}
