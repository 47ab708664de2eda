// Stand-in for the logging SDK's no-op log handler (the SDK is not served here).
package fallback

import loghandlers.LogHandler

/** Drops every log; [kind] is the SDK's tag for it and changes nothing. */
class NoOpHandler(kind: Int) : LogHandler {
    override fun handleLog(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, tags: Set<String>) {}
}
