/*
 * Holds one log event's fields from construction. When invoked with a context and a batch writer,
 * it combines those fields with the owner's current settings into a request and writes it.
 */
package app.util

import app.datadog.DatadogContext
import app.filter.CriteriaCheck
import app.util.functional.BinaryAction
import app.util.text.Logger2

class BatchWriteTask(
    val owner: Logger2,
    val sourceType: Int,
    val eventName: String,
    val error: Throwable?,
    val attributes: LinkedHashMap<String, Any?>?,
    val tags: HashSet<String>?,
    val threadName: String,
    val timestamp: Long,
) : BinaryAction<DatadogContext, CriteriaCheck, Unit> {

    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: CriteriaCheck) {
        // Owner settings such as service, logger name and threshold are read at invoke time, not
        // at construction, so any change made in between is used.
        val request = CommonUtils.buildRequest(
            networkInfoProvider = owner.networkInfoProvider,
            sourceType = sourceType,
            eventName = eventName,
            error = error,
            attributes = attributes,
            tags = tags,
            timestamp = timestamp,
            threadName = threadName,
            datadogContext = datadogContext,
            service = owner.service,
            loggerName = owner.loggerName,
            recordLogs = owner.recordLogs,
            threshold = owner.threshold,
        )
        // The owner's writer receives the batch writer, the built request and the constant 1.
        owner.writer.write(eventBatchWriter, request, 1)
    }
}
