/*
 * Turns a stack trace element into a line prefixed with "at ", through one shared instance.
 */
package app.telemetry

internal class StackTraceFormatter : (StackTraceElement) -> String {
    override fun invoke(p1: StackTraceElement): String = "at " + p1
    companion object { val FORMATTER: StackTraceFormatter = StackTraceFormatter() }
}
