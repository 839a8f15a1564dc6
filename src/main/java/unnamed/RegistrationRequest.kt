package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of the older e-mail registration call.
 */
data class RegistrationRequest(
    @SerializedName("email") var email: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null
)
