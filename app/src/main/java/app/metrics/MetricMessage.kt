/*
 * Fixed metric log texts as singletons; calling any instance, e.g. MethodCalled(), returns its
 * message string.
 */
package app.metrics

/**
 * Centralized messages for metric collection
 */
sealed class MetricMessage(val message: String) : () -> String {
    override fun invoke(): String = message

    object MethodCalled : MetricMessage("[Mobile Metric] Method Called")
    object BatchClosed : MetricMessage("[Mobile Metric] Batch Closed")
    object BatchDeleted : MetricMessage("[Mobile Metric] Batch Deleted")
}
