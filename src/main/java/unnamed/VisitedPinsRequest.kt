package unnamed

import android.content.Context
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.visited.VisitedPinsGetResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import kotlinx.coroutines.runBlocking

/**
 * Reads the keys of the pins the signed-in user has viewed (url_viewed_pins). The call blocks and
 * answers the handler on the calling thread, so it is made off the main thread
 * (VisitedPinsService's worker).
 */
class VisitedPinsRequest {

    fun fetch(client: Repository, context: Context, handler: IResponseHandler<VisitedPinsGetResponse>) {
        val url = context.getString(R.string.url_viewed_pins)
        when (val response = runBlocking {
            client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, null, VisitedPinsGetResponse::class.java)
        }) {
            is ApiResponse.Success -> handler.handleResponse(response.response as VisitedPinsGetResponse?)
            is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
        }
    }
}
