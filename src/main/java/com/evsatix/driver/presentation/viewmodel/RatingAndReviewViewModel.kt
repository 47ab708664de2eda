/*
 * Fetches the rating-and-badges summary and paged reviews from the repository, exposing both the
 * request state and the mapped data through LiveData. Each public load method starts a coroutine
 * on the IO dispatcher that calls a private request method. That method posts Loading, awaits the
 * repository, then posts the converted resource. On success it also hands the payload to a post
 * method, which maps it through the mapper into rating details, badges or reviews. All writes use
 * postValue because they run off the main thread.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.data.model.request.ReviewRequest
import com.evsatix.driver.data.model.response.BadgesAndRatingResponse
import com.evsatix.driver.data.model.response.BadgesData
import com.evsatix.driver.data.model.response.Review
import com.evsatix.driver.data.model.response.ReviewResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.RatingDetails
import base.BaseViewModel
import logging.AppLogger
import mapper.RatingMapper
import repository.RatingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class RatingAndReviewViewModel(private val repository: RatingRepository) : BaseViewModel() {
    private val mapper = RatingMapper()

    /**
     * Carries Loading, then Success or Error, for each rating request, separately from the mapped
     * data in mutableRatingDetails and mutableBadges.
     */
    private val mutableRatingResult = MutableLiveData<Resource<BadgesAndRatingResponse>>()
    val ratingResult: MutableLiveData<Resource<BadgesAndRatingResponse>> = mutableRatingResult

    private val mutableReviewResult = MutableLiveData<Resource<ReviewResponse>>()
    val reviewResult: MutableLiveData<Resource<ReviewResponse>> = mutableReviewResult

    private val mutableRatingDetails = MutableLiveData<RatingDetails>()
    val ratingDetails: MutableLiveData<RatingDetails> = mutableRatingDetails

    private val mutableBadges = MutableLiveData<ArrayList<BadgesData>>()
    val badges: MutableLiveData<ArrayList<BadgesData>> = mutableBadges

    private val mutableReviews = MutableLiveData<ArrayList<Review>>()
    val reviews: MutableLiveData<ArrayList<Review>> = mutableReviews

    private suspend fun requestRatingAndBadges() {
        mutableRatingResult.postValue(Resource.Loading)
        try {
            val result = repository.getRatingAndBadges()
            val resultResponse = result.convertResource(result)
            mutableRatingResult.postValue(resultResponse)
            // Only a Success result refreshes the mapped LiveData, so an Error leaves the
            // previously shown details and badges in place.
            if (resultResponse is Resource.Success<BadgesAndRatingResponse>) {
                postRatingAndBadges(resultResponse.data)
            }
        } catch (e: Exception) {
            // Every exception is logged, including cancellation, before the state is decided.
            AppLogger.log("Rating And Review", "callToGetRatingAndBadges ${e.message}")
            // Failures other than cancellation are reported back as an error state
            if (e !is CancellationException) {
                mutableRatingResult.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    private suspend fun requestReviews(reviewRequest: ReviewRequest) {
        mutableReviewResult.postValue(Resource.Loading)
        try {
            val result = repository.getReviews(reviewRequest)
            val resultResponse = result.convertResource(result)
            mutableReviewResult.postValue(resultResponse)
            if (resultResponse is Resource.Success<ReviewResponse>) {
                postReviews(resultResponse.data)
            }
        } catch (e: Exception) {
            AppLogger.log("Rating And Review", "callToGetReviews ${e.message}")
            // Cancellation occurs when the ViewModel is cleared, so no Error is posted for a
            // request nobody waits on.
            if (e !is CancellationException) {
                mutableReviewResult.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Nulls anywhere in the response chain are passed into the mapper rather than skipping the
     * post, so observers still receive a value.
     */
    private fun postRatingAndBadges(data: BadgesAndRatingResponse?) {
        val ratingData = data?.data?.ratingData
        mutableRatingDetails.postValue(mapper.toRatingDetails(ratingData))

        val badgesData = data?.data?.badgesData
        mutableBadges.postValue(mapper.toBadges(badgesData))
    }

    private fun postReviews(data: ReviewResponse?) {
        val reviews = data?.data?.reviews
        mutableReviews.postValue(mapper.toReviews(reviews))
    }

    fun loadRatingAndBadges() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            requestRatingAndBadges()
        }
    }

    /**
     * Each call starts an independent coroutine, and concurrent calls share the review LiveData,
     * so whichever finishes last sets the posted values.
     */
    fun loadReviews(pageNumber: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            requestReviews(ReviewRequest(pageNumber, pageSize))
        }
    }
}
