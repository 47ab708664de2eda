/*
 * A callback that builds a log event from its captured name, attributes, timestamp, logger name
 * and two extra context objects, then hands it to the feature's current writer. It differs from
 * the basic writer in its first generateLog argument, its flag values, the added sourceInfo and
 * errorInfo, and the final argument 2 passed to matches.
 */
package app.logs

import app.collections.NoTags
import app.context.DatadogContext
import app.context.LogEventContext
import app.context.LogEventExtras
import app.filter.CriteriaCheck
import app.functions.BinaryAction
import app.runtime.UnitValue
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

class ThreadLogWriter(
    val feature: LogsFeature,
    val eventName: String,
    val attributes: LinkedHashMap<String, Any?>,
    val timestamp: Long,
    val loggerName: String,
    val sourceInfo: LogEventExtras,
    val errorInfo: LogEventContext,
) : Lambda<UnitValue>(2),
    BinaryAction<DatadogContext, CriteriaCheck, UnitValue> {
    /**
     * The thread name is taken from whichever thread runs invoke.
     */
    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: CriteriaCheck): UnitValue {
        feature.writer.matches(
            eventBatchWriter, feature.storage.generateLog(
                9,
                eventName,
                null,
                attributes,
                NoTags,
                timestamp,
                Thread.currentThread().name,
                datadogContext,
                true,
                loggerName,
                false,
                false,
                sourceInfo,
                errorInfo
            ), 2
        )
        return UnitValue
    }

}
