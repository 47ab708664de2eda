package app.data.repository

/** Get badges and ratings. */
suspend fun RatingAndReviewRepository.getBadgesAndRatings(): Any? {
    // Takes no request parameters; callers must cast the untyped result.
    return api.getBadgesAndRatings()
}
