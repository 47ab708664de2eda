package app.location

import android.location.Location
import kotlinx.coroutines.channels.ProducerScope

class SendLocationJob(
    private val producerScope: ProducerScope<Location>,
    private val location: Location
) {
    // Sends the location into the producer channel
    suspend operator fun invoke() {
        // Suspends while the channel is full and throws if it is closed.
        producerScope.send(location)
    }
}
