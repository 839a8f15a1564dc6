package unnamed

import android.content.Context
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.review.ReviewListResponse
import com.pellatia.mobile.android.models.review.ReviewSetResponse
import com.pellatia.mobile.android.models.review.WriteReviewRequest
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A listing's reviews for the older review screens: read them (as the signed-in user, when there
 * is one, so that the user's own review is marked; the call is tagged with the listing key, so
 * cancelling that tag on [serviceFor] drops it), delete one's own review, or post a review
 * (ListingReviewsViewModel's calls). Answers reach the handler on the main thread.
 */
class ReviewApi : BaseViewModel() {

    fun getReviews(client: Repository, listingKey: String, context: Context, handler: IResponseHandler<ReviewListResponse>) {
        val url = context.getString(R.string.url_reviews_for_listing_profile).format(listingKey)
        launchViewModelTaskIO {
            val response = client.getRestService(serviceFor())
                .doRequest(RestRequest(RestService.RequestMethod.GET, url, null, null), listingKey)
            var parseError: Exception? = null
            val reviews = if (response.error) null else try {
                Repository.gson.fromJson(response.response, ReviewListResponse::class.java)
            } catch (e: Exception) {
                parseError = e
                null
            }
            val failure = parseError
            withContext(Dispatchers.Main) {
                if (response.error) {
                    handler.handleError(response.errorCode, Exception(response.errorMessage))
                } else if (failure != null) {
                    handler.handleError(-1, failure)
                } else {
                    handler.handleResponse(reviews)
                }
            }
        }
    }

    fun deleteReview(client: Repository, reviewKey: String, context: Context, handler: IResponseHandler<RegisterUserChangeResponse>) {
        ListingReviewsViewModel(context, null).deleteReview(reviewKey, object : IResponse {
            override fun onSuccess(response: Any) = onMain { handler.handleResponse(RegisterUserChangeResponse(true, 0, "")) }

            override fun onError(exception: Exception) = onMain { handler.handleError(-1, exception) }
        })
    }

    fun submitReview(client: Repository, review: com.pellatia.shared.models.review.ReviewDetail, context: Context,
                     handler: IResponseHandler<ReviewSetResponse>) {
        ListingReviewsViewModel(context, null).postReview(
            WriteReviewRequest(review.key, review.title, review.text, review.rating), handler)
    }

    private fun onMain(block: () -> Unit) {
        launchViewModelTaskMain { block() }
    }

    companion object {
        /** The service the reviews are read on: the signed-in user's, or the public one. */
        @JvmStatic
        fun serviceFor(): Repository.ServiceType =
            if (Repository.isLoggedIn()) Repository.ServiceType.PDS_AUTHENTICATED else Repository.ServiceType.PDS_UNAUTHENTICATED
    }
}
