package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile as the older sign-in (central auth) keeps it.
 */
data class UserData(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null
)
