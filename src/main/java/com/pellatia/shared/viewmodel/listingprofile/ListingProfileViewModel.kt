/*
 * Loads the data shown on a listing profile from the unauthenticated PDS REST service, which is
 * reached through Repository. Each endpoint URL comes from a string resource, filled in with
 * String.format using the listing key and, where needed, a model or unit key. Callback methods run
 * their request inside launchViewModelTaskIO and pass the result to an IResponseHandler. Some of
 * them switch to Dispatchers.Main before calling the handler and some do not. profileRequest
 * instead publishes its result through the listingDetails LiveData, while fetchProfileRequest and
 * the one-argument requestNeighborhoodData are suspend functions that return a nullable result to
 * the caller.
 */
package com.pellatia.shared.viewmodel.listingprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.network.makeGetRequestAsync
import com.pellatia.repository.network.makePostRequestAsync
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.R
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.FeesAndPolicyRequest
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer
import com.pellatia.shared.models.listing.NeighborhoodRequest
import com.pellatia.shared.models.listing.Vendor
import com.pellatia.shared.models.listing.unit.RentalDetail
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.walkscore.ListingWalkScore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ListingProfileViewModel
 *
 * View-model responsible for various actions on Listing Profile page
 *
 * @property context Context
 */
class ListingProfileViewModel(val context: Context) : BaseViewModel() {

    /**
     * Holds the result of profileRequest, the only method that writes it. Callers get it read-only
     * through getListingDetails. A failed profile request also posts null here.
     */
    private val listingDetails = MutableLiveData<ListingDetail>()

    /**
     * Callback form of the suspend overload below. A null result from that overload covers both a
     * failed request and a successful response with no body, and both become handleError here.
     */
    fun requestNeighborhoodData(
        detail: ListingDetail,
        handler: IResponseHandler<NeighborhoodArticleContainer>
    ) {
        launchViewModelTaskIO {
            requestNeighborhoodData(detail)?.let {
                withContext(Dispatchers.Main) {
                    handler.handleResponse(it)
                }
            } ?: withContext(Dispatchers.Main) {
                // The suspend overload returns only a value or null and drops the HTTP status, so
                // 0 is passed as the status code here.
                handler.handleError(
                    0,
                    Exception("neighborhood data request failed")
                )
            }
        }
    }

    /**
     * requestNeighborhoodData
     *
     * @param detail ListingDetail
     * @return NeighborhoodArticleContainer?
     */
    suspend fun requestNeighborhoodData(
        detail: ListingDetail
    ): NeighborhoodArticleContainer? {
        val url: String
        val neighborhood: String?
        val country: String
        val state: String
        val city: String
        val listingSubMarket = detail.listingSubMarket
        val address = detail.address
        // The presence of a sub-market picks the endpoint. With a sub-market, the sub-market URL
        // is used and its name is sent as the neighborhood. Without one, the city URL is used and
        // the neighborhood is sent as null.
        if (listingSubMarket != null) {
            url = context.getString(R.string.url_profile_neighborhood_sub_market)
            neighborhood = listingSubMarket.name
        } else {
            url = context.getString(R.string.url_profile_neighborhood_city)
            neighborhood = null
        }
        val countryCode = address.countryCode
        // Normalises the country for the request. A null code becomes "USA", the exact code "US"
        // is rewritten to "USA", and any other code such as "CA" is sent unchanged.
        country = if (countryCode == null) {
            COUNTRY_CODE_EXTENDED
        } else {
            if (countryCode == COUNTRY_CODE_SHORT) {
                countryCode.replace(
                    COUNTRY_CODE_SHORT,
                    COUNTRY_CODE_EXTENDED
                )
            } else countryCode
        }
        state = address.state
        city = address.city
        // State and city are always taken from the listing address, whichever endpoint was chosen
        // above.
        val request = NeighborhoodRequest(
            country,
            neighborhood,
            state,
            city
        )

        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
            .makePostRequestAsync(
                Repository.gson,
                url,
                request,
                null,
                NeighborhoodArticleContainer::class.java
            )
        // A Success whose body is null also returns null, so callers cannot tell an empty reply
        // from an error. On Error, only a debug log is written.
        return when (response) {
            is ApiResponse.Success -> {
                response.response as NeighborhoodArticleContainer?
            }
            is ApiResponse.Error -> {
                LoggingUtility.d(
                    "BaseViewModel",
                    "neighborhood data request failed"
                )
                null
            }
        }
    }

    /**
     * fetchProfileRequest
     *
     * @param listingKey String
     * @param searchCriteria ListingSearchCriteria?
     * @return ListingDetail?
     */
    suspend fun fetchProfileRequest(
        listingKey: String,
        searchCriteria: ListingSearchCriteria?
    ): ListingDetail? {
        // Sends the same URL and body as profileRequest but returns the ListingDetail directly. It
        // does not touch listingDetails.
        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
            .makePostRequestAsync(
                Repository.gson,
                String.format(
                    context.getString(R.string.url_profile_details),
                    listingKey
                ),
                searchCriteria, null, ListingDetail::class.java
            )
        // The cast to ListingDetail? lets a null body pass through as null. A body of another type
        // would throw ClassCastException.
        return when (response) {
            is ApiResponse.Success -> {
                response.response as ListingDetail?
            }
            is ApiResponse.Error -> {
                LoggingUtility.d(
                    "BaseViewModel",
                    "Profile request failed"
                )
                null
            }
        }
    }

    /**
     * The listing key is used twice: it fills the URL template and is also sent in the
     * FeesAndPolicyRequest body.
     */
    fun getFeesAndPolicy(listingKey: String, handler: IResponseHandler<FeesAndPolicy>) {
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makePostRequestAsync(
                    Repository.gson,
                    String.format(context.getString(R.string.url_fees_policy), listingKey),
                    FeesAndPolicyRequest(listingKey),
                    null,
                    FeesAndPolicy::class.java
                )
            // Both outcomes are delivered on Dispatchers.Main. A Success with a null body still
            // goes to handleResponse with null, not to handleError.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        handler.handleResponse(response.response as FeesAndPolicy?)
                        LoggingUtility.d("FeesAndPolicy", "fees and policy response ${response.response}")
                    }
                    is ApiResponse.Error -> {
                        // Forwards the service's status code. When the error carries no exception,
                        // a generic "Api failed" Exception takes its place so the handler always
                        // gets a non-null Throwable.
                        handler.handleError(
                            response.statusCode,
                            response.error ?: Exception("Api failed")
                        )
                        LoggingUtility.d("FeesAndPolicy", "error im getting fees and policy")
                    }
                }
            }
        }
    }

    /**
     * getModelDetails
     *
     * @param listingKey String
     * @param modelKey String
     * @param handler IResponseHandler<RentalDetail>
     */
    fun getModelDetails(
        listingKey: String,
        modelKey: String,
        handler: IResponseHandler<RentalDetail>
    ) {
        // Model details are fetched with a GET, and both keys fill the URL template in order:
        // listingKey first, then modelKey.
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makeGetRequestAsync(
                    Repository.gson,
                    String.format(
                        context.getString(R.string.url_profile_model_details),
                        listingKey,
                        modelKey
                    ),
                    RentalDetail::class.java
                )

            // Errors are only logged here and mapped to null. There is no handleError path in this
            // method.
            val modelDetail: RentalDetail? = when (response) {
                is ApiResponse.Success -> {
                    response.response as RentalDetail?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d(
                        "BaseViewModel",
                        "get model detail request failed"
                    )
                    null
                }
            }
            // Both branches end up passing modelDetail. A failed request therefore reaches the
            // handler as handleResponse(null), and the call happens without switching to
            // Dispatchers.Main.
            if (modelDetail != null) {
                handler.handleResponse(modelDetail)
            } else {
                handler.handleResponse(null)
            }
        }
    }

    /**
     * getUnitDetails
     *
     * @param listingKey String
     * @param unitKey String
     * @param handler IResponseHandler<RentalDetail>
     */
    fun getUnitDetails(
        listingKey: String,
        unitKey: String,
        handler: IResponseHandler<RentalDetail>
    ) {
        // Same flow as getModelDetails, but it uses the unit-details URL with listingKey and
        // unitKey.
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makeGetRequestAsync(
                    Repository.gson,
                    String.format(
                        context.getString(R.string.url_profile_unit_details),
                        listingKey,
                        unitKey
                    ),
                    RentalDetail::class.java
                )

            // As with model details, an error is logged and turned into null rather than reported
            // through handleError.
            val rentalDetail: RentalDetail? = when (response) {
                is ApiResponse.Success -> {
                    response.response as RentalDetail?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d(
                        "BaseViewModel",
                        "get unit detail request failed"
                    )
                    null
                }
            }
            // Both branches pass rentalDetail, so a failure reaches the handler as
            // handleResponse(null). The call runs on whatever dispatcher launchViewModelTaskIO
            // uses.
            if (rentalDetail != null) {
                handler.handleResponse(rentalDetail)
            } else {
                handler.handleResponse(null)
            }
        }
    }

    /**
     * getListingDetails
     *
     * @return LiveData<ListingDetail> observable that receives ListingDetail
     */
    fun getListingDetails(): LiveData<ListingDetail> = listingDetails

    /**
     * profileRequest
     *
     * @param listingKey String
     * @param searchCriteria ListingSearchCriteria?
     */
    fun profileRequest(listingKey: String, searchCriteria: ListingSearchCriteria?) {
        // Fire-and-forget form of fetchProfileRequest. Observers of getListingDetails receive the
        // result instead of a return value.
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makePostRequestAsync(
                    Repository.gson,
                    String.format(
                        context.getString(R.string.url_profile_details),
                        listingKey
                    ),
                    searchCriteria, null, ListingDetail::class.java
                )
            // Both an error and a null body become null, and that null is then posted to
            // observers.
            val listingDetail: ListingDetail? = when (response) {
                is ApiResponse.Success -> {
                    response.response as ListingDetail?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d(
                        "BaseViewModel",
                        "Profile request failed"
                    )
                    null
                }
            }
            // postValue queues the update for the main thread. Running it inside Dispatchers.Main
            // does not make observers see the value sooner than the next main-loop pass.
            withContext(Dispatchers.Main) {
                listingDetails.postValue(listingDetail)
            }
        }
    }

    /**
     * vendor
     *
     * @param listingKey String
     * @param handler IResponseHandler<Vendor>
     */
    fun vendor(listingKey: String, handler: IResponseHandler<Vendor>) {
        // Vendor data is fetched with a GET keyed only by listingKey.
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makeGetRequestAsync(
                    Repository.gson,
                    String.format(context.getString(R.string.url_profile_vendor), listingKey),
                    Vendor::class.java
                )
            val vendor: Vendor? = when (response) {
                is ApiResponse.Success -> {
                    response.response as Vendor?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "vendor request failed")
                    // The handler gets the error from inside the Error branch, without switching
                    // to Dispatchers.Main. A missing exception is replaced by a generic "Api
                    // failed" one.
                    handler.handleError(response.statusCode, response.error ?: Exception("Api failed"))
                    null
                }
            }
            // On error the handler has already received handleError above, so only a successful,
            // non-null vendor reaches handleResponse.
            if (vendor != null) {
                handler.handleResponse(vendor)
            }
        }
    }

    /**
     * walkScore
     *
     * @param listingKey String
     * @param handler IResponseHandler<ListingWalkScore>
     */
    fun walkScore(listingKey: String, handler: IResponseHandler<ListingWalkScore>) {
        // Unlike vendor, both the error and the success callbacks are delivered on
        // Dispatchers.Main.
        launchViewModelTaskIO {
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
                .makeGetRequestAsync(
                    Repository.gson,
                    String.format(
                        context.getString(R.string.url_profile_walk_score),
                        listingKey
                    ),
                    ListingWalkScore::class.java
                )
            val walkScore: ListingWalkScore? = when (response) {
                is ApiResponse.Success -> {
                    response.response as ListingWalkScore?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d(
                        "BaseViewModel",
                        "walkScore request failed"
                    )
                    // Only Error reaches handleError. A Success with a null body produces neither
                    // callback, because the check below skips null.
                    withContext(Dispatchers.Main) {
                        handler.handleError(response.statusCode, response.error ?: Exception("Api failed"))
                    }
                    null
                }
            }
            withContext(Dispatchers.Main) {
                // A failed request has already called handleError above; only a successful,
                // non-null score reaches handleResponse.
                if (walkScore != null) {
                    handler.handleResponse(walkScore)
                }
            }
        }
    }

    /**
     * Shared string constants for the view-model.
     */
    companion object {
        const val PROFILE_REQUEST_CACHE_KEY = "profile_request_cache_key"
        const val NEIGHBORHOOD_DATA_CACHE_KEY = "neighborhood_data_cache_key"
        const val VENDOR_DATA_CACHE_KEY = "vendor_data_cache_key"
        const val PROFILE_WALK_SCORE_CACHE_KEY = "profile_walk_score_cache_key"
        const val MODEL_DETAILS_CACHE_KEY = "model_details_cache_key"
        const val UNIT_DETAILS_CACHE_KEY = "unit_details_cache_key"
        const val TAG_PROFILE_REQUEST = "PROFILE_REQUEST"
        const val TAG_NEIGHBORHOOD = "PROFILE_NEIGHBORHOOD"
        const val TAG_GET_VENDOR = "get_vendor"
        const val TAG_WALKSCORE = "WALKSCORE"
        const val TAG_MODEL_DETAIL = "MODEL_DETAIL"
        const val TAG_UNIT_DETAIL = "UNIT_DETAIL"
        const val CITY = "City"
        const val STATE = "State"
        const val COUNTRY_CODE = "CountryCode"
        /**
         * requestNeighborhoodData treats a missing country code, or one equal to
         * COUNTRY_CODE_SHORT, as COUNTRY_CODE_EXTENDED.
         */
        const val COUNTRY_CODE_SHORT = "US"
        const val COUNTRY_CODE_EXTENDED = "USA"
        const val NEIGHBORHOOD = "Neighborhood"
    }
}
