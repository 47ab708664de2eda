// Stand-in for the logging SDK's core implementation (the SDK is not served here).
package coreimpl

import android.content.Context
import app.logs.LogsFeature
import config.MonitoringConfig
import sdkcore.SdkCore
import java.util.concurrent.ConcurrentHashMap

class DefaultCore(context: Context, instanceId: String, name: String) : SdkCore {
    private val features = ConcurrentHashMap<String, SdkFeature>()
    private val coreFeature = CoreFeature()
    @Volatile
    private var configuration: MonitoringConfig? = null

    fun initialize(configuration: MonitoringConfig) {
        this.configuration = configuration
    }

    fun getCoreFeature() = coreFeature

    override fun registerFeature(feature: LogsFeature) {
        // The feature is only stored, not initialized as the SDK's core does; a repeated name
        // keeps the first.
        features.putIfAbsent(feature.name, SdkFeature(feature))
    }

    override fun getFeature(name: String): SdkFeature? = features[name]

    override fun getService(): String? = configuration?.service
}

class CoreFeature {
    val scheduler = UploadScheduler()
}

/** Nothing is uploaded from here, so the scheduler has nothing to start. */
class UploadScheduler {
    fun start() {}
}

class SdkFeature(val wrappedFeature: LogsFeature)
