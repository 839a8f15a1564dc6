package unnamed

import android.content.Context
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import io.reactivex.Observable

/**
 * The listing search of the older contacted screen: posts a [ListingSearchRequest] to the search
 * URL on the service SearchViewModel.fetchListings uses, through a [RemoteStore] (a failed call
 * falls back to the answer saved for the same request), tagged [REQUEST_TAG], so cancelling that
 * tag on [SERVICE] drops it.
 */
class SearchApi(private val context: Context, private val store: RemoteStore<String, ListingSearchResponse>) {

    fun search(request: ListingSearchRequest, type: Class<ListingSearchResponse>): Observable<ListingSearchResponse> {
        val body = Repository.gson.toJson(request, ListingSearchRequest::class.java)
        return store.fetch("search/$body", SERVICE, RestRequest(RestService.RequestMethod.POST, context.getString(R.string.url_search), body, null), type, REQUEST_TAG)
    }

    companion object {
        @JvmField
        val SERVICE = Repository.ServiceType.PDS_UNAUTHENTICATED
        const val REQUEST_TAG = "SearchApi"
    }
}
