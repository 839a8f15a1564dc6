package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A change to the signed-in user's profile.
 */
data class UserInfoUpdate(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("year") val year: Int?,
    @SerializedName("month") val month: Int?,
    @SerializedName("email") val email: String?
)
