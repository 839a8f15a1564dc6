/*
 * Fetches map overlay data for Android screens: campus, neighborhood and transit-stop points by
 * quad key, nearby restaurants and photos from the Places API, and detail records for campuses,
 * POIs, clusters and submarkets. Each public entry point starts a task with launchViewModelTaskIO,
 * runs one private suspend call that builds a RestRequest, executes it on a Repository REST
 * service and parses the body with Repository.gson into an ApiResponse.Success or
 * ApiResponse.Error. The result then goes through getValueOrNull and is handed to a deliver
 * function or Responder on Dispatchers.Main, which reports to the caller's IResponseHandler. The
 * request helpers share no mutable state; the Context is needed only to read URL strings from
 * resources.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.CampusDetailResponse
import com.pellatia.mobile.android.models.overlays.CampusOverlayResponse
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.NeighborhoodDetailResponse
import com.pellatia.mobile.android.models.overlays.NeighborhoodOverlayResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayItemDetailRequest
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.overlays.PoiDetailRequest
import com.pellatia.mobile.android.models.overlays.PoiDetailResponse
import com.pellatia.mobile.android.models.overlays.TransitOverlaysResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the Context so every request helper can read its URL template from string resources; the
 * helpers must not be called before construction, and no other per-request state is kept on the
 * instance.
 */
class OverlaysViewModel(val context : Context) : BaseViewModel() {

    /**
     * Tag for the debug lines written by getNeighborhoods.
     */
    internal val LOG_TAG = "OverlaysViewModel"

    /**
     * Backing store for overlaysResponse; callers observe it only through that read-only LiveData
     * view.
     */
    private var overlayItems: MutableLiveData<List<OverlayItem>> = MutableLiveData()

    private val _progress: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns the backing field with its mutable type, so observers can also post values to it.
     */
    val progress: MutableLiveData<Boolean>
        get() = _progress

    val overlaysResponse: LiveData<List<OverlayItem>>
        get() {
            return overlayItems
        }

    /**
     * Delegates the whole request to fetchOverlayItems, passing this instance, the overlay type
     * and the quad key inside the launched task; the handler is passed through unchanged.
     */
    fun getOverlayItems(typeIcon: OverlayTypeIcon, quadKey: String,
                        handler: IResponseHandler<List<OverlayItem>>) {
        launchViewModelTaskIO {
            fetchOverlayItems(typeIcon, this@OverlaysViewModel, quadKey, handler)
        }
    }

    /**
     * Queries restaurants around center and sends the parsed Places result to handler on the Main
     * dispatcher.
     */
    fun getOverlayItemsPlaces(center: CSLatLng, radius: Int,
                      handler: IResponseHandler<List<OverlayItem>>) {
        launchViewModelTaskIO {
            // Clamps the radius to at most MAX_RADIUS: 80000 becomes 50000, 1200 stays 1200;
            // values below the cap, including zero or negatives, pass through unchanged.
            val placesResponse = getRestaurants(center,if (radius>= MAX_RADIUS) MAX_RADIUS else radius)
            // The ApiResponse goes to getValueOrNull with the expected class and a failure
            // message, and whatever it yields is what deliverPlaces receives.
            val poisResponse = getValueOrNull<GPlacesResponse>(placesResponse, GPlacesResponse::class.java, "getRestaurants failed")
            // Switching to Dispatchers.Main means the handler is always invoked on the Android
            // main thread, never on the thread that ran the request.
            withContext(Dispatchers.Main) {
                deliverPlaces(poisResponse, handler)
            }
        }
    }

    /**
     * Wraps the single campusId in a one-element list because the detail request takes a list of
     * ids; getCampusDetail inside the task resolves to the private overload taking
     * OverlayItemDetailRequest, not to this method.
     */
    fun getCampusDetail(campusId: Int,
                        handler: IResponseHandler<CampusDetailResponse>) {
        launchViewModelTaskIO {
            val distributionResponse = getCampusDetail(OverlayItemDetailRequest(listOf(campusId)))
            val campusDetails = getValueOrNull<CampusDetailResponse>(distributionResponse, CampusDetailResponse::class.java, "getCampusDetail failed")
            withContext(Dispatchers.Main) {
                deliverCampusDetail(campusDetails, this@OverlaysViewModel, handler)
            }
        }
    }

    /**
     * The inner getPoiDetails call resolves to the private suspend overload by its
     * PoiDetailRequest argument; the Responder is built and run on the Main dispatcher.
     */
    fun getPoiDetails(id:Int, type:Int,
                      handler: IResponseHandler<PoiDetailResponse>) {
        launchViewModelTaskIO {
            val poiDetailResponse = getPoiDetails(PoiDetailRequest(id,type))
            val poiDetails = getValueOrNull<PoiDetailResponse>(poiDetailResponse, PoiDetailResponse::class.java, "getPoiDetails failed")
            withContext(Dispatchers.Main) {
                PoiDetailsResponder(poiDetails, this@OverlaysViewModel, handler).run()
            }
        }
    }

    /**
     * The type value is forwarded to fetchNeighborhoodDetail along with this instance, which
     * chooses between getSubmarketDetail and getClusterDetail.
     */
    fun getNeighborhoodDetail(neighborhoodKey: Int, type:Int,
                              handler: IResponseHandler<NeighborhoodDetailResponse>) {
        launchViewModelTaskIO {
            // Type 1 (submarket) asks the submarket detail endpoint, any other the cluster one.
            fetchNeighborhoodDetail(type, this@OverlaysViewModel, neighborhoodKey, handler)
        }
    }

    /**
     * POI Detail
     * Gets the Details of a POI
     * @return The ApiResponse object with a POI Result
     */
    private suspend fun getPoiDetails(request: PoiDetailRequest): ApiResponse {
        // Every detail helper follows the same steps: serialize the request with Gson, refuse an
        // empty JSON string, send it as a RestRequest with code 1 and a JSON body, then parse the
        // reply into the expected class.
        val detailService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val url = context.getString(R.string.url_poi_detail)
        val requestJsonString: String
        try {
            // A serialization exception is turned into ApiResponse.Error with code -1 instead of
            // propagating out of the coroutine.
            requestJsonString = Repository.gson.toJson(request,
                PoiDetailRequest::class.java)
        } catch (jex: Exception) {
            return ApiResponse.Error(-1, jex)
        }
        // An empty JSON string is treated as an encoding failure, so no request is sent with an
        // empty body.
        if (requestJsonString.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        // Unlike the quad-key lookups, which pass 0 and no body, the detail calls pass 1 and the
        // JSON body.
        val restRequest = RestRequest(1, url, requestJsonString, null)
        val response = detailService.doRequest(restRequest, null)
        // A transport or server error keeps the service's own errorCode, while local failures
        // below always use -1.
        return if (response.error) {
            ApiResponse.Error(response.errorCode,Exception(response.errorMessage))
        } else {
            val result: PoiDetailResponse?
            try {
                // The cast sits inside the try, so a response body that is null or not a String
                // fails as ApiResponse.Error(-1) rather than crashing.
                result = Repository.gson.fromJson<PoiDetailResponse>(response.response as String,
                    PoiDetailResponse::class.java)
            } catch (jex: Exception) {
                return ApiResponse.Error(-1, jex)
            }
            // Gson returns null for an empty body, so an empty reply becomes an Error instead of a
            // Success holding null.
            if (result != null) ApiResponse.Success(result) else ApiResponse.Error(-1, Exception("Gson returned null result"))
        }
    }

    /**
     * Campus Detail Task
     * Gets the details of the requested campuses
     * @return The ApiResponse object with a CampusDetailResponse
     */
    private suspend fun getCampusDetail(request: OverlayItemDetailRequest): ApiResponse {
        // Same sequence as getPoiDetails; only the URL resource, the request class and the parsed
        // CampusDetailResponse differ.
        val distributionService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val url = context.getString(R.string.url_campus_detail)
        val requestJsonString: String
        try {
            requestJsonString = Repository.gson.toJson(request,
                OverlayItemDetailRequest::class.java)
        } catch (jex: Exception) {
            return ApiResponse.Error(-1, jex)
        }
        if (requestJsonString.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, requestJsonString, null)
        val response = distributionService.doRequest(restRequest, null)
        return if (response.error) {
            ApiResponse.Error(response.errorCode,Exception(response.errorMessage))
        } else {
            val result: CampusDetailResponse?
            try {
                result = Repository.gson.fromJson<CampusDetailResponse>(response.response as String,
                    CampusDetailResponse::class.java)
            } catch (jex: Exception) {
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success(result) else ApiResponse.Error(-1, Exception("Gson returned null result"))
        }
    }

    /**
     * Cluster Detail Task
     * Gets the details of the requested clusters
     * @return The ApiResponse object with a NeighborhoodDetailResponse
     */
    internal suspend fun getClusterDetail(request: OverlayItemDetailRequest): ApiResponse {
        // Internal so other code in the module can reach it; it parses into
        // NeighborhoodDetailResponse just as getSubmarketDetail does, differing only in the URL
        // resource.
        val detailService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val url = context.getString(R.string.url_cluster_detail)
        val requestJsonString: String
        try {
            requestJsonString = Repository.gson.toJson(request,
                OverlayItemDetailRequest::class.java)
        } catch (jex: Exception) {
            return ApiResponse.Error(-1, jex)
        }
        if (requestJsonString.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, requestJsonString, null)
        val response = detailService.doRequest(restRequest, null)
        return if (response.error) {
            ApiResponse.Error(response.errorCode,Exception(response.errorMessage))
        } else {
            val result: NeighborhoodDetailResponse?
            try {
                result = Repository.gson.fromJson<NeighborhoodDetailResponse>(response.response as String,
                    NeighborhoodDetailResponse::class.java)
            } catch (jex: Exception) {
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success(result) else ApiResponse.Error(-1, Exception("Gson returned null result"))
        }
    }

    /**
     * Submarket Detail Task
     * Gets the details of the requested submarkets
     * @return The ApiResponse object with a NeighborhoodDetailResponse
     */
    internal suspend fun getSubmarketDetail(request: OverlayItemDetailRequest): ApiResponse {
        // Shares the request and parsing sequence of getClusterDetail; the two produce the same
        // response type from different endpoints.
        val detailService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
        val url = context.getString(R.string.url_submarket_detail)
        val requestJsonString: String
        try {
            requestJsonString = Repository.gson.toJson(request,
                OverlayItemDetailRequest::class.java)
        } catch (jex: Exception) {
            return ApiResponse.Error(-1, jex)
        }
        if (requestJsonString.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, requestJsonString, null)
        val response = detailService.doRequest(restRequest, null)
        return if (response.error) {
            ApiResponse.Error(response.errorCode,Exception(response.errorMessage))
        } else {
            val result: NeighborhoodDetailResponse?
            try {
                result = Repository.gson.fromJson<NeighborhoodDetailResponse>(response.response as String,
                    NeighborhoodDetailResponse::class.java)
            } catch (jex: Exception) {
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success(result) else ApiResponse.Error(-1, Exception("Gson returned null result"))
        }
    }

    private fun getPlacesApiKey (): String {
        // Decodes the embedded Base64 constant with the URL_SAFE flag and builds a String with the
        // platform default charset; the result is formatted into the Places photo and restaurant
        // URLs.
        return String(Base64.decode("QUl6YVN5RHFKa3NMSk5WMnNrc3hnTHRqNVJzdWppd01DN19qeDh3", Base64.URL_SAFE))
    }

    private suspend fun getPlacesPhoto(reference: String): ApiResponse {
        // The photo URL template must take the key first and the photo reference second, in that
        // order.
        val url = String.format(context.getString(R.string.url_places_photo),
            getPlacesApiKey(), reference)
        // Returns the download's ApiResponse unchanged, with no parsing or error mapping of its
        // own.
        return Repository.downloadImageByteArray(url)
    }

    /**
     * Campuses Task
     * Loads the campuses of a quad key and passes them to the handler.
     */
    internal suspend fun getCampuses(quadKey: String,
                                     handler: IResponseHandler<List<OverlayItem>>) {
        // Calls the one-argument getCampuses overload, which does the network work, then delivers
        // on the Main dispatcher.
        val campusResponse = getCampuses(quadKey)
        val poisResponse = getValueOrNull<CampusOverlayResponse>(campusResponse, CampusOverlayResponse::class.java, "getCampuses failed")
        withContext(Dispatchers.Main) {
            deliverCampuses(poisResponse, handler)
        }
    }

    /**
     * Transit Stops Task
     * Loads the transit stops of a quad key and passes them to the handler.
     */
    internal suspend fun getTransitStops(quadKey: String,
                                        handler: IResponseHandler<List<OverlayItem>>) {
        // Passes the fixed type "TransitStation" as the second placeholder of the transit URL
        // template.
        val campusResponse = getTransitStops(quadKey, "TransitStation")
        val poisResponse = getValueOrNull<TransitOverlaysResponse>(campusResponse, TransitOverlaysResponse::class.java, "getTransitStops failed")
        withContext(Dispatchers.Main) {
            TransitStopsResponder(poisResponse, handler).run()
        }
    }

    /**
     * Neighborhood, Submarket Tasks
     * Loads the neighborhoods or submarkets of a quad key and passes them to the handler.
     */
    internal suspend fun getNeighborhoods(quadKey: String,
                                          handler: IResponseHandler<List<OverlayItem>>) {
        // Calls the one-argument getNeighborhoods overload and hands its parsed result to
        // deliverNeighborhoods on the Main dispatcher.
        val neighborhoodResponse = getNeighborhoods(quadKey)
        val poisResponse = getValueOrNull<NeighborhoodOverlayResponse>(neighborhoodResponse, NeighborhoodOverlayResponse::class.java, "getNeighborhoods failed")
        withContext(Dispatchers.Main) {
            deliverNeighborhoods(poisResponse, handler)
        }
    }

    /**
     * Campuses Tasks
     * Returns a list of Campus.
     * @return The ApiResponse object with a CampusOverlayResponse instance
     */
    private suspend fun getCampuses(quadKey: String): ApiResponse {
        val url = context.getString(R.string.url_campus_points)
        // The quad key is substituted into the URL template, so a template without a placeholder
        // would request the same URL for every tile.
        val restRequest = RestRequest(0, String.format(url, quadKey), null, null)
        val response = Repository.getRestService(Repository.ServiceType.SHAPES_SERVICE)
            .doRequest(restRequest)
        return if (response.error) {
            // Errors are logged before being wrapped, keeping the service's errorCode in the
            // returned Error.
            LoggingUtility.e("TAG", "getShapesRestCall: " + response.errorMessage)
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val result: CampusOverlayResponse?
            try {
                result = Repository.gson.fromJson<CampusOverlayResponse>(response.response as String,
                    CampusOverlayResponse::class.java)
            } catch (jex: Exception) {
                // Parse failures, including a non-String body caught by the cast, are logged and
                // returned as code -1.
                LoggingUtility.e("TAG", "getShapesRestCall gson : " + jex.localizedMessage)
                return ApiResponse.Error(-1, jex)
            }

            if (result != null) ApiResponse.Success( result)
            else {
                LoggingUtility.e("TAG", "getShapesRestCall: Gson returned null result")
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            }
        }
    }

    /**
     * Neighborhood, Submarket Tasks
     * Returns a list of Neighborhoods or Submarkets.
     * @return The ApiResponse object with a NeighborhoodOverlayResponse instance
     */
    private suspend fun getNeighborhoods(quadKey: String): ApiResponse {
        val url = context.getString(R.string.url_neighborhood_points)
        val restRequest = RestRequest(0, String.format(url, quadKey), null, null)
        val response = Repository.getRestService(Repository.ServiceType.SHAPES_SERVICE)
            .doRequest(restRequest)
        // The whole if-expression is wrapped so the also block logs after both the error branch
        // and the parsed branch.
        return (if (response.error) {
            LoggingUtility.e("TAG", "getShapesRestCall: " + response.errorMessage)
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val result: NeighborhoodOverlayResponse?
            try {
                result = Repository.gson.fromJson<NeighborhoodOverlayResponse>(response.response as String,
                    NeighborhoodOverlayResponse::class.java)
            } catch (jex: Exception) {
                LoggingUtility.e("TAG", "getShapesRestCall gson : " + jex.localizedMessage)
                // The return inside this catch leaves the function before also runs, so the debug
                // line is written here as well.
                LoggingUtility.d(LOG_TAG, "getNeighborhoods")
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success(result)
            else {
                LoggingUtility.e("TAG", "getShapesRestCall: Gson returned null result")
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            }
        }).also {
            LoggingUtility.d(LOG_TAG, "getNeighborhoods")
        }
    }

    private suspend fun getTransitStops(quadKey: String, type: String): ApiResponse {
        val url = context.getString(R.string.url_transit_points)
        // The template takes the quad key first and the type second; swapping them changes which
        // tile and type are queried.
        val restRequest = RestRequest(0, String.format(url, quadKey, type), null, null)
        val response = Repository.getRestService(Repository.ServiceType.SHAPES_SERVICE)
            .doRequest(restRequest)

        return if (response.error) {
            LoggingUtility.e("TAG", "getShapesRestCall: " + response.errorMessage)
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val result: TransitOverlaysResponse?
            try {
                result = Repository.gson.fromJson<TransitOverlaysResponse>(response.response as String,
                    TransitOverlaysResponse::class.java)
            } catch (jex: Exception) {
                LoggingUtility.e("TAG", "getShapesRestCall gson : " + jex.localizedMessage)
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success(result)
            else {
                LoggingUtility.e("TAG", "getShapesRestCall: Gson returned null result")
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            }
        }
    }

    /**
     * Gets the restaurants around a center point from the Places API.
     *
     * @param center
     * @param radius
     * @return
     */
    private suspend fun getRestaurants(center: CSLatLng, radius: Int): ApiResponse {
        // The restaurants template needs six placeholders in this order: key, place type,
        // latitude, longitude, ranking mode and radius; the caller has already clamped radius to
        // MAX_RADIUS.
        val url = String.format(context.getString(R.string.url_google_places_restaurants),
            getPlacesApiKey(), RESTAURANT_TAG, center.latitude, center.longitude, "prominence", radius)
        val restRequest = RestRequest(0, url, null, null)
        // Uses the SHAPES_SERVICE REST service even though the URL is built in full from the
        // Places template.
        val response = Repository.getRestService(Repository.ServiceType.SHAPES_SERVICE)
            .doRequest(restRequest)

        return if (response.error) {
            LoggingUtility.e("TAG", "getShapesRestCall: " + response.errorMessage)
            ApiResponse.Error( response.errorCode, Exception(response.errorMessage))
        } else {
            val result: GPlacesResponse?
            try {
                result = Repository.gson.fromJson<GPlacesResponse>(response.response as String,
                    GPlacesResponse::class.java)
            } catch (jex: Exception) {
                LoggingUtility.e("TAG", "getShapesRestCall gson : " + jex.localizedMessage)
                return ApiResponse.Error(-1, jex)
            }
            if (result != null) ApiResponse.Success( result)
            else {
                LoggingUtility.e("TAG", "getShapesRestCall: Gson returned null result")
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            }
        }
    }

    /**
     * Downloads a Places photo and passes it to the handler.
     */
    fun getPhotoFromPlaces(reference: String, handler: IResponseHandler<ByteArray>) {
        launchViewModelTaskIO {
            // The downloaded bytes are checked through getValueOrNull as a ByteArray and passed to
            // the Responder on the Main dispatcher.
            val result = getPlacesPhoto(reference)
            val photoArray = getValueOrNull<ByteArray>(result, ByteArray::class.java, "getPhotoFromPlaces failed")
            withContext(Dispatchers.Main) {
                PhotoFromPlacesResponder(photoArray, handler).run()
            }
        }
    }

    /**
     * Request tags and cache key patterns; each CACHE pattern has one %s slot for String.format.
     */
    companion object {
        const val TRANSIT_STOP_TAG = "transit_tag"
        const val NEIGHBORHOOD_TAG = "neighborhood"
        const val CAMPUS_TAG = "campus"
        const val CAMPUS_DETAIL_TAG = "campus_detail"
        const val NEIGHBORHOOD_DETAIL_TAG = "neighborhood_detail"
        const val POI_DETAIL_TAG = "poi_detail"
        const val PHOTOS_TAG = "photos"

        /**
         * For example, String.format(CACHE_SUBMARKET_KEY, "1203") gives "submarket_1203", so keys
         * for different overlay kinds never collide for the same id.
         */
        const val CACHE_SUBMARKET_KEY = "submarket_%s"
        const val CACHE_NEIGHBORHOOD_KEY = "neighborhood_%s"
        const val CACHE_CAMPUS_KEY = "campus_%s"
        const val CACHE_CLUSTER_KEY = "cluster_%s"
        const val CACHE_CAMPUS_DETAIL_KEY = "campus_detail_%s"
        const val CACHE_POI_DETAIL_KEY = "poi_detail_%s"
        const val CACHE_TRANSIT_STOP_KEY = "transit_%s"
        const val RESTAURANT_TAG: String = "restaurant"
        /**
         * Upper bound used by getOverlayItemsPlaces when clamping the requested search radius.
         */
        const val MAX_RADIUS : Int = 50000
    }

    fun cancelForTag(tag: String) {
    }
}
