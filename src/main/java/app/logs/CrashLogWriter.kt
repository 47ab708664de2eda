/*
 * A callback that turns captured crash data into a log event under logger name "crash" and passes
 * it to the feature's writer. It then releases a latch so a thread waiting on the crash report can
 * continue. The timestamp and thread name come from the event, not from the invoking thread.
 */
package app.logs

import app.collections.NoTags
import app.context.DatadogContext
import app.crash.LogEventData
import app.filter.CriteriaCheck
import app.functions.BinaryAction
import app.runtime.UnitValue
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda

class CrashLogWriter(
    val feature: LogsFeature,
    val event: LogEventData,
    val tags: MutableMap<String, Any?>,
    val latch: CountDownLatch
) : Lambda<UnitValue>(2),
    BinaryAction<DatadogContext, CriteriaCheck, UnitValue> {

    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: CriteriaCheck): UnitValue {
        val logEvent = feature.storage.generateLog(
            9,
            event.message,
            event.throwable,
            tags,
            NoTags,
            event.timestamp,
            event.threadName,
            datadogContext,
            true,
            "crash",
            true,
            true,
            null,
            null,
            event.threads
        )
        feature.writer.matches(eventBatchWriter, logEvent, 2)
        // This line is reached only after the write call returns. If generateLog or matches
        // throws, the latch is not counted down here.
        latch.countDown()
        return UnitValue
    }
}
