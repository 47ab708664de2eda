/*
 * A two-argument callback that runs with a context and a batch writer. It builds a log event from
 * its captured name, attributes, timestamp and logger name through the feature's storage, then
 * hands the event to whatever writer the feature holds at that moment.
 */
package app.logs

import app.collections.NoTags
import app.context.DatadogContext
import app.filter.CriteriaCheck
import app.functions.BinaryAction
import app.runtime.UnitValue
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

class BasicLogWriter(
    val feature: LogsFeature,
    val eventName: String,
    val attributes: LinkedHashMap<String, Any?>,
    val timestamp: Long,
    val loggerName: String
) : Lambda<UnitValue>(
    2
), BinaryAction<DatadogContext, CriteriaCheck, UnitValue> {
    /**
     * The thread name is read when invoke runs, so it names the thread executing the callback
     * rather than the one that created it.
     */
    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: CriteriaCheck): UnitValue {
        feature.writer.matches(
            eventBatchWriter, feature.storage.generateLog(
                2,
                eventName,
                null,
                attributes, NoTags,
                timestamp,
                Thread.currentThread().name,
                datadogContext,
                true,
                loggerName,
                false,
                true
            ), 1
        )
        return UnitValue
    }


}
