/*
 * Registers the "logs" feature and holds the storage and writer that the log-writer callbacks read
 * each time they run. initialize records the package name and swaps the default BatchFactory(17)
 * writer for an ActionHolder around a TaggedHandler built from the remote config. onStop
 * unregisters the feature, restores the default writer, clears the package name and handlers, and
 * resets the flag, so the two calls pair up.
 */
package app.logs

import app.util.PermissionUtils
import android.content.Context
import app.filter.EventWriterState
import app.journey.ServiceLambda
import com.google.firebase.remoteconfig.b_2
import app.feature.Feature
import app.registry.FeatureRegistry
import app.repository.ItemRepository
import app.batch.BatchFactory
import app.consent.VehicleTypeMapper
import app.util.TaggedHandler
import app.actions.ActionHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.filter.RouteFilter

class LogsFeature(
    val registry: FeatureRegistry,
    val remoteConfig: b_2
) : Feature{
    val initialized = AtomicBoolean(false)
    var packageName = ""
    val storage = ItemRepository(null, 8)
    var writer: RouteFilter = BatchFactory(17)
    val writerState = EventWriterState
    val lazyHelper = PermissionUtils.E(ServiceLambda(this, 11))

    val featureName = "logs"
    override val name: String = featureName

    override fun initialize(appContext: Context) {
        registry.registerFeature(featureName, this)
        packageName = appContext.packageName
        val mapper = VehicleTypeMapper(remoteConfig, registry.internalLogger())
        val modifier = ActionHolder(registry.internalLogger())

        writer = ActionHolder(
            TaggedHandler(mapper, modifier),
            registry.internalLogger()
        )
        // The flag is set only after the writer swap, so a reader that sees true also sees the new
        // writer.
        initialized.set(true)
    }

    override fun onStop() {
        registry.unregisterFeature(featureName)
        writer = BatchFactory(17)
        packageName = ""
        initialized.set(false)
        handlers.clear()
    }


    val handlers: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()

}
