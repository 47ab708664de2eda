package app.viewmodel

import app.audio.AudioSettings

// Falls back to the first guide level when no settings are given.
suspend fun AppTourGuideViewModel.loadGuide(settings: AudioSettings?) {
    // Failures surface through result, since fetchGuide catches its own exceptions.
    fetchGuide(settings?.level ?: 1)
}
