/*
 * Sends the user-settings and older sign-in calls through Repository.request and reports each
 * answer to an IResponseHandler. Each method looks up its URL from a string resource at call time.
 * It then runs the request inside launchViewModelTaskIO and switches to Dispatchers.Main before
 * calling the handler, so handlers may touch views. The two execute overloads use the
 * authenticated service; login, register, signIn, connect and requestPasswordReset all go through
 * post on the unauthenticated one.
 */
package unnamed

import android.content.Context
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.authentication.models.UserUpdateRequest
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.shared.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in user's settings on the server: [execute] without settings reads them (the user
 * context), with settings it saves their notification choices. Answers reach the handler on the
 * main thread. The older sign-in screens also sign in, register, connect an outside account and ask
 * for a password reset through it, on the unauthenticated service.
 */
class SettingsRequest : BaseViewModel() {

    /**
     * Reads the user context with a null request body; the success payload is cast to a nullable
     * UserContext, so a null payload reaches the handler as null rather than failing the cast.
     */
    fun execute(client: Repository, context: Context, handler: IResponseHandler<UserContext>) {
        val url = context.getString(R.string.url_user_context_get)
        launchViewModelTaskIO {
            val response = client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, null, UserContext::class.java)
            withContext(Dispatchers.Main) {
                // An Error with no exception attached is reported with a new empty Exception, so
                // handleError never receives a null throwable.
                when (response) {
                    is ApiResponse.Success -> handler.handleResponse(response.response as UserContext?)
                    is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
                }
            }
        }
    }

    /**
     * Only notifySubscriptions and notifyFrequency are copied into the request, so no other
     * UserContext field is sent. The reply body is parsed as Any and dropped, and success is
     * always reported as RegisterUserChangeResponse(true, 0, "").
     */
    fun execute(client: Repository, settings: UserContext, context: Context, handler: IResponseHandler<RegisterUserChangeResponse>) {
        val url = context.getString(R.string.url_user_update)
        val request = UserUpdateRequest(notifySubscriptions = settings.notifySubscriptions, notifyFrequency = settings.notifyFrequency)
        launchViewModelTaskIO {
            val response = client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, request, Any::class.java)
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> handler.handleResponse(RegisterUserChangeResponse(true, 0, ""))
                    is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
                }
            }
        }
    }

    /**
     * The credentials go as a two-entry map with the keys email and password; requestPasswordReset
     * sends a one-entry map with only email.
     */
    fun login(client: Repository, email: String, password: String, context: Context, handler: IResponseHandler<AuthResponse>) =
        post(client, context.getString(R.string.url_older_auth_login), mapOf("email" to email, "password" to password),
            AuthResponse::class.java, handler)

    fun register(client: Repository, request: RegistrationRequest, context: Context, handler: IResponseHandler<AuthResponse>) =
        post(client, context.getString(R.string.url_older_auth_register), request, AuthResponse::class.java, handler)

    fun signIn(client: Repository, request: ConnectAccountRequest, context: Context, handler: IResponseHandler<AuthResponse>) =
        post(client, context.getString(R.string.url_older_auth_provider_login), request, AuthResponse::class.java, handler)

    fun connect(client: Repository, request: ConnectAccountRequest, context: Context, handler: IResponseHandler<AuthResponse>) =
        post(client, context.getString(R.string.url_older_auth_connect), request, AuthResponse::class.java, handler)

    fun requestPasswordReset(client: Repository, email: String, context: Context, handler: IResponseHandler<RegisterUserChangeResponse>) =
        post(client, context.getString(R.string.url_older_auth_password_reset), mapOf("email" to email),
            RegisterUserChangeResponse::class.java, handler)

    /**
     * type.cast checks the payload at run time: a payload of another class throws
     * ClassCastException inside the task instead of reaching the handler, while a null payload
     * passes through as null.
     */
    private fun <T> post(client: Repository, url: String, body: Any, type: Class<T>, handler: IResponseHandler<T>) {
        launchViewModelTaskIO {
            val response = client.request(Repository.ServiceType.PDS_UNAUTHENTICATED, url, body, type)
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> handler.handleResponse(type.cast(response.response))
                    is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
                }
            }
        }
    }
}
