package app.data.repository

/** Get driver profile. */
suspend fun ProfileRepository.getProfile(): Any? {
    // Takes no arguments; any failure of the call propagates to callers.
    return profileApi.getProfile()
}
