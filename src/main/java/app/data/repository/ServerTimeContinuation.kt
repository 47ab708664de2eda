package app.data.repository

/** Server time from server. */
suspend fun AppRepository.getServerTime(): Any? {
    // Fetched on every call; nothing here caches the returned value.
    return api.getServerTime()
}
