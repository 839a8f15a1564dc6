package unnamed

import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import io.reactivex.Observable

/**
 * The listing searches of the older contacted screen, answered on the main thread.
 */
class SearchRepository(private val api: SearchApi) {

    fun search(request: ListingSearchRequest, type: Class<ListingSearchResponse>): Observable<ListingSearchResponse> =
        api.search(request, type)
}
