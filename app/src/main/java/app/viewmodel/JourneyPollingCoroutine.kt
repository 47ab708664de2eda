package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JourneyPollingCoroutine(private val repository: JourneyViewModel) {
    suspend fun run() {
        // re-check for journeys at the remotely configured interval while the flag is set
        while (repository.isJourneyActive) {
            // Each check is launched on IO and not awaited, so slow checks can overlap.
            repository.viewModelScope.launch(Dispatchers.IO) { repository.getAvailableJourney() }
            // The interval is re-read each pass. A missing key means 30000 ms.
            val interval = repository.remoteConfigRepository.getRemoteAppConfig()["keepCheckingForJourneyInterval"]?.toLong()
                ?: 30000L
            delay(interval)
        }
    }
}
