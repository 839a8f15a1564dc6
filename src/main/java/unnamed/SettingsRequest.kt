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
 * main thread.
 */
class SettingsRequest : BaseViewModel() {

    fun execute(client: Repository, context: Context, handler: IResponseHandler<UserContext>) {
        val url = context.getString(R.string.url_user_context_get)
        launchViewModelTaskIO {
            val response = client.request(Repository.ServiceType.PDS_AUTHENTICATED, url, null, UserContext::class.java)
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> handler.handleResponse(response.response as UserContext?)
                    is ApiResponse.Error -> handler.handleError(response.statusCode, response.error ?: Exception())
                }
            }
        }
    }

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
}
