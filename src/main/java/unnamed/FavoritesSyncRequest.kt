package unnamed

import android.content.Context
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncRequest
import com.pellatia.mobile.android.models.favorites.FavoritesGetResponse
import com.pellatia.mobile.android.models.favorites.FavoritesSyncBulkResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user's favorites on the server: [syncFavorites] sends the pending changes in one
 * bulk request (each item keeps its sync action), [getFavorites] reads the server's list. The
 * call blocks and answers the handler on the calling thread, so it is made off the main thread
 * (FavoritesSyncService's worker).
 */
class FavoritesSyncRequest {

    fun syncFavorites(
        client: Repository,
        context: Context,
        toDelete: List<FavoriteListingSyncItem>,
        toUpdate: List<FavoriteListingSyncItem>,
        handler: IResponseHandler<FavoritesSyncBulkResponse>,
    ) {
        val request = FavoriteListingSyncRequest()
        request.syncItems = toUpdate + toDelete
        val url = context.getString(R.string.url_favorites_sync)
        answer(runBlocking { client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, request, FavoritesSyncBulkResponse::class.java) }, handler)
    }

    fun getFavorites(client: Repository, context: Context, handler: IResponseHandler<FavoritesGetResponse>) {
        val url = context.getString(R.string.url_favorites_get)
        answer(runBlocking { client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, null, FavoritesGetResponse::class.java) }, handler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> answer(response: ApiResponse, handler: IResponseHandler<T>) {
        when (response) {
            is ApiResponse.Success -> handler.handleResponse(response.response as T?)
            is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
        }
    }
}
