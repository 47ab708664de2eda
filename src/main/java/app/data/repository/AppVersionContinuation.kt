package app.data.repository

/** App version from server. */
suspend fun AppRepository.getAppVersion(): Any? {
    // The fixed argument is always sent; callers cannot choose it.
    return api.getVersion("da")
}
