/*
 * Holds user properties with optional user and device ids, and defines equality, hashing and
 * printing over all three fields. A null id hashes as 0 and equals only another null.
 */
package app.identity

class Identity(val userProperties: Map<String, Any?>, val userId: String?, val deviceId: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false
        if (userId != other.userId) return false
        if (deviceId != other.deviceId) return false
        if (userProperties != other.userProperties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + userProperties.hashCode()
        return result
    }

    override fun toString(): String = "Identity(userId=$userId, deviceId=$deviceId, userProperties=$userProperties)"
}
