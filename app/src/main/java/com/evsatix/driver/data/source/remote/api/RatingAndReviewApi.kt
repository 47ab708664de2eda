/*
 * Retrofit endpoints for the driver's reviews and their badge-and-rating summary. Both are POST
 * calls run as suspend functions, and only the review fetch sends a ReviewRequest body.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.ReviewRequest
import com.evsatix.driver.data.model.response.BadgesAndRatingResponse
import com.evsatix.driver.data.model.response.ReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingAndReviewApi :BaseApi{

    @POST("driver/review/fetch")
    suspend fun getReviews(@Body request: ReviewRequest): Response<ReviewResponse>

    @POST("driver/badgesAndRating/fetch")
    suspend fun getBadgesAndRatings(): Response<BadgesAndRatingResponse>



}
