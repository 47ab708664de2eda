package app.data.repository

suspend fun AppTourGuideRepository.getAppTourGuide(guideId: Int): Any? {
    // guideId is not validated here; it is passed through as given.
    return api.getAppTourGuide(guideId)
}
