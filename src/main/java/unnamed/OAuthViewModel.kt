package unnamed

import android.content.Context
import com.pellatia.mobile.android.models.appconfig.AppConfig
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.shared.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Calls of the central-auth screen: the app's remote settings (with the minimum version) and the
 * signed-in user's profile, which is kept in [UserDataController]'s form. An error answer fails
 * with an [HttpException] carrying its status. Answers arrive on the main thread.
 */
class OAuthViewModel(private val context: Context) {

    fun fetchConfig(): Observable<AppConfig> =
        get(Repository.ServiceType.PDS_UNAUTHENTICATED, R.string.force_update, AppConfig::class.java)

    fun fetchUserData(): Observable<UserData> =
        get(Repository.ServiceType.PDS_AUTHENTICATED, R.string.url_user_context_get, UserContext::class.java)
            .map { UserData(it.firstName, it.lastName, it.email, it.phoneNumber, null, null) }

    private fun <T> get(service: Repository.ServiceType, url: Int, type: Class<T>): Observable<T> = Observable.fromCallable {
        when (val response = runBlocking { Repository.request(service, context.getString(url), null, type) }) {
            is ApiResponse.Success -> type.cast(response.response) ?: throw IllegalStateException("empty answer")
            is ApiResponse.Error -> throw HttpException(Response.error<Any>(if (response.statusCode >= 400) response.statusCode else 500,
                (response.error?.message ?: "").toResponseBody()))
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
