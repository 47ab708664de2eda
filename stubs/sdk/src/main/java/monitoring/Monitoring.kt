// Stand-in for the logging SDK's entry point and core registry (the SDK is not served here).
package monitoring

import internallog.InternalLogger
import sdkcore.SdkCore
import sdklog.SdkLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Monitoring {
    private const val DEFAULT_CORE = "_dd.sdk_core.default"

    val registry = CoreRegistry()
    val idGenerator = IdGenerator()

    /** Lowest Logcat priority of the SDK's own messages; nothing is written until it is set. */
    @Volatile
    var verbosity = Int.MAX_VALUE

    /** The core registered under [name], or the default core when [name] is null. */
    fun getInstance(name: String?): SdkCore = synchronized(registry) {
        // A missing core throws here, unlike the SDK, which logs an error and returns a no-op
        // core.
        registry.instances[name ?: DEFAULT_CORE] as? SdkCore
            ?: throw IllegalStateException("No SDK core registered under ${name ?: DEFAULT_CORE}")
    }
}

class CoreRegistry {
    val instances = LinkedHashMap<String, Any>()
    val logger: InternalLogger = SdkLogger()
}

class IdGenerator {
    /** SHA-256 of [seed] in hex, or null when the digest is unavailable. */
    fun generateId(seed: String): String? = try {
        MessageDigest.getInstance("SHA-256").digest(seed.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}

enum class Site(val siteName: String) { US1("us1") }

object RegistryMessages {
    val alreadyRegistered: () -> String = { "An SDK core is already registered as the default one; it is kept." }
    val idUnavailable: () -> String = { "Cannot create an SDK core id; no core is created." }
}
