/*
 * Loads the driver's rating summary with badges, and pages of reviews, from one repository. Each
 * fetch posts Loading and then the converted Resource on its own LiveData. On Success the response
 * is also mapped into UI models and posted separately: ratings and badges go to ratingDetailsData
 * and badgesData, and reviews go to reviewUiData. Star counts are kept in ratingCache across
 * fetches, so a response that names only some star values leaves the other slots as before.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.BaseDataViewModel
import app.data.repository.RatingAndReviewRepository
import app.data.repository.getBadgesAndRatings
import app.data.repository.getReviews
import app.util.CommonUtils
import app.util.DateUtils
import com.evsatix.driver.data.model.request.ReviewRequest
import com.evsatix.driver.data.model.response.BadgesAndRatingResponse
import com.evsatix.driver.data.model.response.ReviewResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.Badge
import com.evsatix.driver.domain.model.Rating
import com.evsatix.driver.domain.model.RatingDetails
import com.evsatix.driver.domain.model.ReviewUiModel
import retrofit2.HttpException

class RatingViewModel(
    private val repository: RatingAndReviewRepository
) : BaseDataViewModel() {

    // Ratings by star value, highest first
    private val ratingCache = arrayListOf(Rating(5, 0, 0.0), Rating(4, 0, 0.0), Rating(3, 0, 0.0), Rating(2, 0, 0.0), Rating(1, 0, 0.0))

    private val ratingAndBadgesLiveData = MutableLiveData<Resource<*>>()
    /**
     * Raw Resource stream; typed UI models arrive separately on ratingDetailsData and badgesData.
     */
    val ratingAndBadgesData = ratingAndBadgesLiveData

    private val reviewsLiveData = MutableLiveData<Resource<*>>()
    val reviewsData = reviewsLiveData

    private val ratingDetailsLiveData = MutableLiveData<RatingDetails?>()
    val ratingDetailsData = ratingDetailsLiveData

    private val badgesLiveData = MutableLiveData<ArrayList<Badge>?>()
    val badgesData = badgesLiveData

    private val reviewUiLiveData = MutableLiveData<ArrayList<ReviewUiModel>?>()
    val reviewUiData = reviewUiLiveData

    suspend fun fetchRatingAndBadges() {
        ratingAndBadgesLiveData.postValue(Resource.Loading)
        try {
            val ios = repository.safeApiCall {
                repository.getBadgesAndRatings()
            }
            val mapped = ios.convertResource(ios)
            ratingAndBadgesLiveData.postValue(mapped)
            // Mapping happens only on Success; on Error or other results the detail, badge and
            // review LiveData keep their previous values.
            if (mapped is Resource.Success) {
                publishRatingAndBadges(mapped.data as BadgesAndRatingResponse?)
            }
        } catch (ex: Exception) {
            // Only HttpException becomes an Error; an exception thrown while publishing is caught
            // here too, after Success has already been posted.
            Log.e("RatingAndReviewViewModel", "callToGetRatingAndBadges ${ex.message}")
            if (ex is HttpException)
                ratingAndBadgesLiveData.postValue(Resource.Error<Any>(ex.message.toString()))
        }
    }

    /**
     * Request paging comes from the caller, for example FetchReviewsAction's page and pageSize.
     */
    suspend fun fetchReviews(reviewRequest: ReviewRequest) {
        reviewsLiveData.postValue(Resource.Loading)
        try {
            val ios = repository.safeApiCall {
                repository.getReviews(reviewRequest)
            }
            val mapped = ios.convertResource(ios)
            reviewsLiveData.postValue(mapped)
            if (mapped is Resource.Success) {
                publishReviews(mapped.data as ReviewResponse?)
            }
        } catch (ex: Exception) {
            // Same handling as above: only HttpException becomes an Error on reviewsData.
            Log.e("RatingAndReviewViewModel", "callToGetReviews ${ex.message}")
            if (ex is HttpException)
                reviewsLiveData.postValue(Resource.Error<Any>(ex.message.toString()))
        }
    }

    private fun publishRatingAndBadges(response: BadgesAndRatingResponse?) {
        // A null response, data or ratingData yields null details, which are still posted.
        val ratingDetails = response?.data?.ratingData?.let { ratingData ->
            val totalRating = ratingData.totalRating
            val averageRating = CommonUtils.formatDecimal(ratingData.averageRating, 1)
            // Each value must lie in 1..ratingCache.size or the index falls outside the cache. For
            // example, with five slots, value 5 lands at index 0 and value 1 at index 4. Slots not
            // named in ratingAndCount keep their earlier contents.
            ratingData.ratingAndCount.forEach { starPercent ->
                // Highest star value goes first in the cached list
                ratingCache[ratingCache.size - starPercent.value] =
                    Rating(
                        starPercent.value,
                        starPercent.count,
                        starPercent.percent
                    )
            }
            // Details are handed the cache list, whose five slots run from 5 stars down to 1.
            RatingDetails(totalRating, averageRating, ratingCache)
        }
        ratingDetailsLiveData.postValue(ratingDetails)
        // Each badge takes the name, image, count and description, with 0 in the second field.
        badgesLiveData.postValue(response?.data?.badgesData?.map { badgesData ->
            Badge(
                badgesData.name,
                0,
                badgesData.image,
                badgesData.count,
                badgesData.description
            )
        } as ArrayList<Badge>)
    }

    private fun publishReviews(response: ReviewResponse?) {
        // Each review becomes a UI model holding 0 first, then the review text, then the pickup
        // time reformatted by DateUtils.formatDate to a month, day and year pattern, and last the
        // star value.
        reviewUiLiveData.postValue(response?.data?.reviews?.map { review ->
            ReviewUiModel(
                0,
                review.review,
                DateUtils.formatDate(
                    review.pickupTime,
                    "MMM dd, yyyy"
                ),
                review.value,
            )
        } as ArrayList<ReviewUiModel>)
    }
}
