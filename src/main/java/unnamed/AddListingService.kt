/*
 * Every public method builds a URL from a string resource and, where needed, a request object,
 * then hands both to request. request does the blocking Repository call on an IO thread,
 * serialises the body to JSON, and parses the reply into the asked-for type. Methods that only
 * care whether a call worked use ignoreElement, so they finish or fail. Listing methods return
 * Single, while address and list methods wrap it as a one-item Observable. AddListingHelper uses
 * the Single results, and its zip-code checks rely on the main-thread delivery.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.addlisting.AddListingAddressResponse
import com.pellatia.mobile.android.models.addlisting.AddListingGetResponse
import com.pellatia.mobile.android.models.addlisting.AddListingSetRequest
import com.pellatia.mobile.android.models.addlisting.AddListingSetResponse
import com.pellatia.mobile.android.models.addlisting.EligibleZipCodeResponse
import com.pellatia.mobile.android.models.addlisting.ListingsListResponse
import com.pellatia.mobile.android.models.addlisting.ProfanityRequest
import com.pellatia.mobile.android.models.addlisting.UserUpdateInformation
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.includes.RestRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * The web calls of the add-a-listing flow and of my listings, made for the signed-in user through
 * the app's Repository. Each answer is read with Gson on an IO thread and handed over on the main
 * thread; an error answer fails with an HttpException that carries its status.
 */
class AddListingService(private val context: Context) {

    /**
     * The date pattern has no zone, so Gson's SimpleDateFormat reads and writes dates in the
     * device's default zone.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    /**
     * The coordinates are formatted with Double.toString before they go into the URL.
     */
    fun getAddress(latitude: Double, longitude: Double): Observable<AddListingAddressResponse> =
        request(GET, context.getString(R.string.url_add_listing_address_by_location, latitude.toString(), longitude.toString()),
            null, AddListingAddressResponse::class.java).toObservable()

    fun getAddressDetails(placeId: String?): Observable<AddListingAddressResponse> =
        request(GET, context.getString(R.string.url_add_listing_address_by_place, placeId), null,
            AddListingAddressResponse::class.java).toObservable()

    /**
     * If settings is null, every field but lastName is sent as null. The reply body is thrown
     * away.
     */
    fun updateLastName(settings: UserContext?, lastName: String): Completable {
        val update = UserUpdateInformation()
        update.email = settings?.email
        update.firstName = settings?.firstName
        update.lastName = lastName
        update.phone = settings?.phoneNumber
        update.notifyFrequency = settings?.notifyFrequency
        update.notifySubscriptions = settings?.notifySubscriptions
        return request(POST, context.getString(R.string.url_user_update), update, String::class.java).ignoreElement()
    }

    /**
     * A rejected text can only be seen as an error answer; a success carries no verdict.
     */
    fun checkProfanity(text: String?): Completable {
        val profanityRequest = ProfanityRequest()
        profanityRequest.text = text
        return request(POST, context.getString(R.string.url_add_listing_profanity), profanityRequest, String::class.java)
            .ignoreElement()
    }

    fun getListings(page: Int): Observable<ListingsListResponse> =
        request(GET, context.getString(R.string.url_add_listing_list, page), null, ListingsListResponse::class.java)
            .toObservable()

    fun getListing(listingKey: String?): Single<AddListingGetResponse> =
        request(GET, context.getString(R.string.url_add_listing_get, listingKey), null, AddListingGetResponse::class.java)

    fun saveListing(listing: AddListingSetRequest): Single<AddListingSetResponse> =
        request(POST, context.getString(R.string.url_add_listing_save), listing, AddListingSetResponse::class.java)

    fun submitListing(listing: AddListingSetRequest): Single<AddListingSetResponse> =
        request(POST, context.getString(R.string.url_add_listing_submit), listing, AddListingSetResponse::class.java)

    /** Deletes (8), deactivates (3) or reactivates (1) a listing. */
    fun updateStatus(listingKey: String?, status: Int): Completable =
        request(POST, context.getString(R.string.url_add_listing_status, listingKey, status), null, String::class.java)
            .ignoreElement()

    fun getEligibility(zipCode: String?): Single<EligibleZipCodeResponse> =
        request(GET, context.getString(R.string.url_add_listing_zip, zipCode), null, EligibleZipCodeResponse::class.java)

    /**
     * The Single is cold: nothing is sent until subscribe, and each subscription sends the request
     * again.
     */
    private fun <T> request(method: Int, url: String, body: Any?, type: Class<T>): Single<T> =
        Single.fromCallable {
            // A null body means the request carries no payload; any other body is sent as Gson
            // JSON.
            val restRequest = RestRequest(method, url, if (body == null) null else gson.toJson(body), null)
            // runBlocking blocks the thread, which is fine here only because
            // subscribeOn(Schedulers.io()) keeps it off the main thread.
            val response = runBlocking {
                Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED).doRequest(restRequest, TAG)
            }
            if (response.error) {
                // A missing or non-positive code becomes 500. For example, errorCode 0 gives
                // HttpException.code() of 500, so AddListingHelper reports 500 rather than 0.
                val status = if (response.errorCode > 0) response.errorCode else HttpURLConnection.HTTP_INTERNAL_ERROR
                throw HttpException(Response.error<Any>(status,
                    (response.errorMessage ?: "").toResponseBody("text/plain".toMediaTypeOrNull())))
            }
            // For String the raw body is returned, with null turned into an empty string. For
            // other types, Gson returns null for a null body, and that becomes an
            // IllegalStateException.
            @Suppress("UNCHECKED_CAST")
            if (type == String::class.java) (response.response ?: "") as T
            else gson.fromJson(response.response, type) ?: throw IllegalStateException("empty answer from $url")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        // TAG marks every request made here, so a single cancelForTag with it stops them all.
        const val TAG = "AddListingService"
        // GET and POST are the method codes that RestRequest takes; only these two are used.
        private const val GET = 0
        private const val POST = 1
    }
}
