// Stand-in for the logging SDK's configuration (the SDK is not served here).
package config

import monitoring.Site

data class CoreConfig(val site: Site) {
    companion object {
        private const val SITE_DEFAULT = 1 shl 8

        /**
         * A copy of [base]; a clear [SITE_DEFAULT] bit in [defaults] takes [site], a set one keeps
         * base's. The two flags (clear-text HTTP, developer mode) have no effect here: nothing is sent.
         */
        fun copyWithDefaults(base: CoreConfig, clearTextHttp: Int, developerMode: Int, site: Site, defaults: Int) =
            base.copy(site = if (defaults and SITE_DEFAULT == 0) site else base.site)
    }
}

/**
 * Only service is kept; the SDK's configuration also keeps the token, env, variant and crash
 * settings.
 */
class MonitoringConfig(
    coreConfig: CoreConfig,
    clientToken: String,
    env: String,
    variant: String,
    val service: String?,
    crashReportsEnabled: Boolean,
    additionalConfig: Map<String, Any>
) {
    companion object {
        val defaultCore = CoreConfig(Site.US1)
    }
}
