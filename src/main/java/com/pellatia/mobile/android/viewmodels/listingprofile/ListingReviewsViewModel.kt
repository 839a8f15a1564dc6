/*
 * Fetches a listing's reviews over REST, sorts them by a chosen sort type and posts them to
 * LiveData, and sends delete, flag, helpful and new-review requests for single reviews. Each
 * network method builds a RestRequest from a URL string resource, turns the raw result or Gson
 * parse into an ApiResponse.Success or ApiResponse.Error, then reports through LiveData or a
 * caller-supplied callback. The stored selectedSortType is shared state read by every load, so set
 * it before loading to get that order. Two Room-backed LocalCaches keep the keys of reviews the
 * user flagged or marked helpful on the device.
 */
package com.pellatia.mobile.android.viewmodels.listingprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.db.AppDatabase
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ReviewsSortByType
import com.pellatia.mobile.android.models.review.ReviewListResponse
import com.pellatia.mobile.android.models.review.ReviewSetHelpfulnessRequest
import com.pellatia.mobile.android.models.review.ReviewSetResponse
import com.pellatia.mobile.android.models.review.WriteReviewRequest
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.Repository.ServiceType
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.shared.models.review.ReviewDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context resolves the request URL string resources and opens the flagged and marked DAOs;
 * selectedSortType is the initial sort key used by loads until a setter replaces it.
 */
class ListingReviewsViewModel(val context: Context, selectedSortType: Int?) : BaseViewModel() {

    /**
     * Compared against ReviewsSortByType.sortType values; null or an unknown number falls to the
     * else branch of both sort methods, giving newest-first order.
     */
    private var selectedSortType: Int? = selectedSortType

    /**
     * Written only through postValue, so the sort and load coroutines can update it from
     * background threads.
     */
    private val _listingReviewDetails = MutableLiveData<List<ReviewDetail>>()
    val listingReviewDetails: LiveData<List<ReviewDetail>>
        get() = _listingReviewDetails

    /**
     * Gives a new empty list before any value has been posted, so callers and the default argument
     * of getSortedReviewList never see null.
     */
    val listingReviews: List<ReviewDetail>
        get() = _listingReviewDetails.value ?: ArrayList()

    companion object {
        const val GET_LISTING_REVIEWS = "GetListingReviews"
        const val DELETE_REVIEW = "DeleteReview"
        const val FLAG_REVIEW = "FlagReview"
        const val MARK_REVIEW_HELPFUL = "MarkReviewHelpful"
        const val POST_REVIEW = "PostReview"
        const val CONFLICT_ERROR_CODE = 409
    }

    /**
     * Each cache is given String as its value type so getAll deserializes the stored entries back
     * into review keys.
     */
    private val flaggedCache = LocalCache<String>(
        AppDatabase.getFlaggedDao(context),
        LocalCache.defaultGson
    ).apply {
        setType(String::class.java)
    }

    private val markedCache = LocalCache<String>(
        AppDatabase.getMarkedDao(context),
        LocalCache.defaultGson
    ).apply {
        setType(String::class.java)
    }

    fun setSelectedSortType(selectedSortType: Int) {
        this.selectedSortType = selectedSortType
    }

    fun getSelectedSortType(): Int? {
        return selectedSortType
    }

    /**
     * Passing null resets loads to the default newest-first order.
     */
    fun setSelectedSortType(selectedSortType: Int?) {
        this.selectedSortType = selectedSortType
    }

    /**
     * Counts what was last posted; 0 before the first post or after a failed load.
     */
    fun getListingReviewsCount(): Int {
        return _listingReviewDetails.value?.size ?: 0
    }

    // Sorts the reviews by the given sort type and posts the result; an empty list posts nothing
    fun getSortedReviewList(sortType: Int?, reviewsList: List<ReviewDetail> = listingReviews) {
        // Sorts are stable: each branch first orders newest-first, then sorts by the main key, so
        // ties on that key stay newest-first.
        if (reviewsList.isNotEmpty()) {
            when (sortType) {
                ReviewsSortByType.MOST_RECENT.sortType -> _listingReviewDetails.postValue(reviewsList.sortedByDescending { it.submissionDate })
                // Example: A(date 1, helpful 5), B(date 3, helpful 5), C(date 2, helpful 9) become
                // B, C, A by date, then C, B, A by helpfulness, since B and A tie at 5 and keep
                // their date order.
                ReviewsSortByType.MOST_HELPFUL.sortType -> _listingReviewDetails.postValue(reviewsList.sortedByDescending { it.submissionDate }
                    .sortedByDescending { it.positiveFeedbackCount })
                // Lowest rating first; among equal ratings the newer review comes first.
                ReviewsSortByType.RATING_LOW_TO_HIGH.sortType -> _listingReviewDetails.postValue(reviewsList.sortedByDescending { it.submissionDate }
                    .sortedBy { it.rating })
                ReviewsSortByType.RATING_HIGH_TO_LOW.sortType -> _listingReviewDetails.postValue(reviewsList.sortedByDescending { it.submissionDate }
                    .sortedByDescending { it.rating })
                else -> _listingReviewDetails.postValue(reviewsList.sortedByDescending { it.submissionDate })
            }
        }
    }

    /**
     * Pure counterpart of getSortedReviewList: it returns the sorted list instead of posting it,
     * and an empty input simply returns an empty list.
     */
    fun getSortedReviews(sortType: Int?, reviewsList: List<ReviewDetail>): List<ReviewDetail> {
        return when (sortType) {
            ReviewsSortByType.MOST_RECENT.sortType -> reviewsList.sortedByDescending { it.submissionDate }
            ReviewsSortByType.MOST_HELPFUL.sortType -> reviewsList.sortedByDescending { it.submissionDate }
                .sortedByDescending { it.positiveFeedbackCount }
            ReviewsSortByType.RATING_LOW_TO_HIGH.sortType -> reviewsList.sortedByDescending { it.submissionDate }
                .sortedBy { it.rating }
            ReviewsSortByType.RATING_HIGH_TO_LOW.sortType -> reviewsList.sortedByDescending { it.submissionDate }
                .sortedByDescending { it.rating }
            else -> reviewsList.sortedByDescending { it.submissionDate }
        }
    }

    /**
     * Retrieves a list of reviews for a listing.
     *
     * @param listingKey the listing key for the apartment
     */
    fun getListingReviews(listingKey: String) {
        // All network work and parsing runs inside launchViewModelTaskIO, and the result only
        // reaches observers through the LiveData.
        launchViewModelTaskIO {
            val restResponse = Repository.getRestService(ServiceType.PDS_UNAUTHENTICATED)
                .doRequest(
                    RestRequest(
                        0,
                        context.getString(R.string.url_reviews_for_listing_profile).format(listingKey),
                        null,
                        null
                    )
                )
            // A transport error keeps the server status code; parse problems below use -1 instead.
            val listingReviewsResponse: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    // A null or empty response body makes Gson return null, which is turned into
                    // an Error rather than a Success with no content.
                    val parsedResponse = Repository.gson.fromJson(restResponse.response as String?, ReviewListResponse::class.java)
                    if (parsedResponse == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(parsedResponse)
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }
            val reviewListResponse = when (listingReviewsResponse) {
                is ApiResponse.Success -> listingReviewsResponse.response as ReviewListResponse?
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "listing reviews request failed")
                    null
                }
            }

            // On success the list goes through getSortedReviewList, so an empty reviews list posts
            // nothing and observers keep the previous value; only a failed request posts an empty
            // list.
            if (reviewListResponse != null) {
                // Sorting is moved to Dispatchers.Default; postValue then hands the result to the
                // main thread.
                withContext(Dispatchers.Default) {
                    getSortedReviewList(
                        sortType = this@ListingReviewsViewModel.selectedSortType,
                        reviewListResponse.reviews
                    )
                }
            } else {
                _listingReviewDetails.postValue(arrayListOf())
            }
        }
    }

    /**
     * Retrieves a list of reviews for a listing.
     *
     * @param listingKey the listing key for the apartment
     * @param handler the IResponseHandler that should be passed the list of reviews
     */
    fun getListingReviews(listingKey: String, handler: IResponseHandler<List<ReviewDetail>>) {
        // Same request and parsing as the single-argument overload, but also reports the list to
        // the handler.
        launchViewModelTaskIO {
            val restResponse = Repository.getRestService(ServiceType.PDS_UNAUTHENTICATED)
                .doRequest(
                    RestRequest(
                        0,
                        context.getString(R.string.url_reviews_for_listing_profile)
                            .format(listingKey),
                        null,
                        null
                    )
                )
            val listingReviewsResponse: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val parsedResponse = Repository.gson.fromJson(restResponse.response as String?, ReviewListResponse::class.java)
                    if (parsedResponse == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(parsedResponse)
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }
            val reviewListResponse = when (listingReviewsResponse) {
                is ApiResponse.Success -> listingReviewsResponse.response as ReviewListResponse?
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "get listing reviews request failed")
                    null
                }
            }

            // The handler receives an empty list on failure and the server's order on success, and
            // is called before the sorted list is posted.
            if (reviewListResponse == null) {
                handler.handleResponse(ArrayList())
            } else {
                handler.handleResponse(reviewListResponse.reviews)
                withContext(Dispatchers.Default) {
                    getSortedReviewList(
                        sortType = this@ListingReviewsViewModel.selectedSortType,
                        reviewListResponse.reviews
                    )
                }
            }
        }
    }

    fun deleteReview(reviewKey: String, onResponse: IResponse) {
        launchViewModelTaskIO {
            // Uses the authenticated service and a different URL resource than the listing load;
            // the review key fills the URL placeholder.
            val restResponse = Repository.getRestService(ServiceType.PDS_AUTHENTICATED)
                .doRequest(
                    RestRequest(
                        3,
                        context.getString(R.string.url_review_details_get_delete)
                            .format(reviewKey),
                        null,
                        null
                    )
                )
            // No response body is read; any non-error result is wrapped as a successful
            // RegisterUserChangeResponse.
            val deleteReviewResponse: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
            }
            // The callbacks are invoked in the coroutine directly, with no switch to the main
            // dispatcher, unlike flagReview and markReviewHelpful.
            when (deleteReviewResponse) {
                is ApiResponse.Success -> onResponse.onSuccess("trigger a UI refresh")
                is ApiResponse.Error -> {
                    // The caller gets a fixed message and no status code; the server's error code
                    // stays in the discarded ApiResponse.
                    onResponse.onError(Exception("deleting the review failed"))
                }
            }
        }
    }

    /**
     * The URL carries the review key, and the request body is a Gson-encoded string rather than a
     * request object.
     */
    fun flagReview(reviewKey: String, onResponse: IResponse) {
        launchViewModelTaskIO {
            val requestUrl = context.getString(R.string.url_review_flag)
                .format(reviewKey)
            val restService = Repository.getRestService(ServiceType.PDS_AUTHENTICATED)
            // The run block lets each failed step return an Error through return@run, so an
            // encoding failure never reaches the network call.
            val flagReviewResponse: ApiResponse = run {
                val payload = try {
                    Repository.gson.toJson("", String::class.java)
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                if (payload.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                val restResponse = restService.doRequest(RestRequest(1, requestUrl, payload, null))
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
                }
            }
            // Results are delivered on the main thread so the callbacks can touch views.
            withContext(Dispatchers.Main) {
                when (flagReviewResponse) {
                    is ApiResponse.Success -> onResponse.onSuccess("Woohoo!")
                    is ApiResponse.Error -> {
                        onResponse.onError(Exception("flagging the review failed"))
                    }
                }
            }
        }
    }

    /**
     * Unlike the other write methods it uses PDS_UNAUTHENTICATED, and the review to mark travels
     * in the JSON body, not the URL.
     */
    fun markReviewHelpful(reviewSetHelpfulnessRequest: ReviewSetHelpfulnessRequest, onResponse: IResponse) {
        launchViewModelTaskIO {
            val requestUrl = context.getString(R.string.url_review_mark_helpful)
            val restService = Repository.getRestService(ServiceType.PDS_UNAUTHENTICATED)
            val markReviewHelpfulResponse: ApiResponse = run {
                val payload = try {
                    Repository.gson.toJson(
                        reviewSetHelpfulnessRequest,
                        ReviewSetHelpfulnessRequest::class.java
                    )
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                // An encoded body of zero length is treated as an encoding failure and no request
                // is sent.
                if (payload.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                val restResponse = restService.doRequest(RestRequest(1, requestUrl, payload, null))
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
                }
            }
            withContext(Dispatchers.Main) {
                when (markReviewHelpfulResponse) {
                    is ApiResponse.Success -> onResponse.onSuccess("Woohoo!")
                    is ApiResponse.Error -> {
                        onResponse.onError(Exception("mark review helpful failed"))
                    }
                }
            }
        }
    }

    /**
     * Success is reported as the parsed ReviewSetResponse; failure goes to handleError with the
     * status code before the result is unwrapped.
     */
    fun postReview(reviewDetail: WriteReviewRequest, onResponse: IResponseHandler<ReviewSetResponse>) {
        launchViewModelTaskIO {
            val requestUrl = context.getString(R.string.url_review_post)
            val restService = Repository.getRestService(ServiceType.PDS_AUTHENTICATED)
            val postReviewResponse: ApiResponse = run {
                val payload = try {
                    Repository.gson.toJson(
                        reviewDetail,
                        WriteReviewRequest::class.java
                    )
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                if (payload.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                // Unlike the other calls here, this doRequest takes a second argument, passed as
                // null.
                val restResponse = restService.doRequest(RestRequest(1, requestUrl, payload, null), null)
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    try {
                        val parsedResponse = Repository.gson.fromJson(restResponse.response as String?, ReviewSetResponse::class.java)
                        if (parsedResponse == null) {
                            ApiResponse.Error(-1, Exception("Gson returned null result"))
                        } else {
                            ApiResponse.Success(parsedResponse)
                        }
                    } catch (e: Exception) {
                        ApiResponse.Error(-1, e)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // handleError gets the server's status code (409: already reviewed). The !! holds
                // because every Error built in the run block above carries an exception.
                if (postReviewResponse is ApiResponse.Error) {
                    onResponse.handleError(postReviewResponse.statusCode, postReviewResponse.error!!)
                }
                // For an Error this logs and yields null, so handleResponse is skipped and the
                // caller hears only through handleError.
                val reviewList: ReviewSetResponse? = when (postReviewResponse) {
                    is ApiResponse.Success -> postReviewResponse.response as ReviewSetResponse?
                    is ApiResponse.Error -> {
                        LoggingUtility.d("BaseViewModel", "set listing reviews request failed")
                        null
                    }
                }

                // A Success always holds a non-null parse, so a successful post reaches
                // handleResponse exactly once.
                reviewList?.let { onResponse.handleResponse(it) }
            }
        }
    }

    /**
     * A suspend version for callers that want the list returned: it runs on the caller's coroutine
     * and never posts to the LiveData.
     */
    suspend fun fetchListingReviews(listingKey: String): List<ReviewDetail> {
        val restResponse = Repository.getRestService(ServiceType.PDS_UNAUTHENTICATED)
            .doRequest(
                RestRequest(
                    0,
                    context.getString(R.string.url_reviews_for_listing_profile).format(listingKey),
                    null,
                    null
                )
            )
        val listingReviewsResponse: ApiResponse = if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            try {
                val parsedResponse = Repository.gson.fromJson(restResponse.response as String?, ReviewListResponse::class.java)
                if (parsedResponse == null) {
                    ApiResponse.Error(-1, Exception("Gson returned null result"))
                } else {
                    ApiResponse.Success(parsedResponse)
                }
            } catch (e: Exception) {
                ApiResponse.Error(-1, e)
            }
        }
        // Failure, a null parse and a null reviews field all collapse to a null list here.
        val reviewList = when (listingReviewsResponse) {
            is ApiResponse.Success -> listingReviewsResponse.response as ReviewListResponse?
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "listing reviews request failed")
                null
            }
        }?.reviews

        // Both a null and an empty list return emptyList(); otherwise the list is sorted by the
        // stored selectedSortType.
        return if (!reviewList.isNullOrEmpty()) {
            getSortedReviews(
                sortType = this@ListingReviewsViewModel.selectedSortType,
                reviewsList = reviewList
            )
        } else {
            emptyList()
        }
    }

    fun createLocalFlagReview(reviewKey: String) {
        launchViewModelTaskIO {
            // The review key is both the cache key and the stored value, so the list that
            // selectAllFlaggedReviews returns is a list of review keys.
            flaggedCache.save(reviewKey, reviewKey)
        }
    }

    fun createLocalMarkedReview(reviewKey: String) {
        launchViewModelTaskIO {
            // Stored the same way as flagged keys, in a separate DAO, so the two lists never mix.
            markedCache.save(reviewKey, reviewKey)
        }
    }

    /**
     * Reads the cache directly on the calling thread, not inside launchViewModelTaskIO like the
     * save methods.
     */
    fun selectAllFlaggedReviews(): List<String> = flaggedCache.getAll()

    fun selectAllMarkedReviews(): List<String> = markedCache.getAll()
}
