// Stand-in for the logging SDK's internal log target (the SDK is not served here).
package targets

/** Who an internal SDK message is for; USER messages go to Logcat per Monitoring.verbosity. */
enum class LogTarget { USER }
