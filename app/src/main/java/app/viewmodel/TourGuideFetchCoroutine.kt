package app.viewmodel

import app.audio.TourFlow

// Falls back to the first guide level when no settings are given.
suspend fun AppTourGuideViewModel.loadGuide(settings: TourFlow?) {
    // Failures surface through result, since fetchGuide catches its own exceptions.
    fetchGuide(settings?.level ?: 1)
}
