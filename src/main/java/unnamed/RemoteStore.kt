package unnamed

import com.pellatia.repository.Repository
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.RestRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Remote data kept in a local JSON store: each answer of the server is parsed with the store's
 * Gson and saved under its key, and a failed call falls back to the copy saved last time.
 * The older screens hand it the program's api client ([Repository]) and a [LocalCache].
 */
class RemoteStore<K, V>(private val client: Repository, private val store: LocalCache<V>) {

    /**
     * Runs [request] on [service] off the main thread and emits the parsed body on the main
     * thread. An error answer with no saved copy fails with an [HttpException] carrying the
     * status code. A [tag] lets the call be cancelled by it on that service.
     */
    fun fetch(key: K, service: Repository.ServiceType, request: RestRequest, type: Class<V>, tag: String? = null): Observable<V> =
        Observable.fromCallable {
            val response = runBlocking { client.getRestService(service).doRequest(request, tag) }
            if (response.error) {
                store.get(key.toString(), type)
                    ?: throw HttpException(Response.error<Any>(if (response.errorCode >= HttpURLConnection.HTTP_BAD_REQUEST) response.errorCode else HttpURLConnection.HTTP_INTERNAL_ERROR,
                        (response.errorMessage ?: "").toResponseBody(null)))
            } else {
                val value = store.gson.fromJson(response.response, type)
                store.save(key.toString(), value)
                value
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
