/*
 * Lazily builds a log value for a sample rate: variant 0 returns the rate itself, 1 a clamp-to-0
 * message, and any other variant a clamp-to-100 message.
 */
package app.sampling

internal class SampleRateMessage(private val sampleRate: Float, private val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> this.sampleRate
            1 -> "Sample rate value provided " + this.sampleRate + " is below 0, setting it to 0."
            else -> "Sample rate value provided " + this.sampleRate + " is above 100, setting it to 100."
        }
    }
}
