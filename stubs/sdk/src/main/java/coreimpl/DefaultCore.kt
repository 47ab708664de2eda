// Stand-in for the logging SDK's core implementation (the SDK is not served here).
package coreimpl

import android.content.Context
import app.logs.LogsFeature
import config.MonitoringConfig
import sdkcore.SdkCore
import java.util.concurrent.ConcurrentHashMap

class DefaultCore(val context: Context, val instanceId: String, val name: String) : SdkCore {
    private val features = ConcurrentHashMap<String, SdkFeature>()
    private val coreFeature = CoreFeature()
    @Volatile
    private var configuration: MonitoringConfig? = null

    fun initialize(configuration: MonitoringConfig) {
        this.configuration = configuration
    }

    fun getCoreFeature() = coreFeature

    override fun registerFeature(feature: LogsFeature) {
        features.putIfAbsent(feature.name, SdkFeature(feature))
    }

    override fun getFeature(name: String): SdkFeature? = features[name]

    override fun getService(): String? = configuration?.service
}

class CoreFeature {
    val scheduler = UploadScheduler()
}

/** Nothing is uploaded from here, so the scheduler only records that it was started. */
class UploadScheduler {
    @Volatile
    var started = false
        private set

    fun start() {
        started = true
    }
}

class SdkFeature(val wrappedFeature: LogsFeature)
