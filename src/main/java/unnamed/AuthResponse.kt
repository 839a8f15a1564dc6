package unnamed

import com.google.gson.annotations.SerializedName
import com.pellatia.repository.authentication.models.UserContext

/**
 * Answer of the older sign-in calls (login, register, connect an account): the session token and
 * the signed-in user.
 */
data class AuthResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("user") val user: UserContext? = null
)
