package unnamed

import com.google.gson.annotations.SerializedName
import com.pellatia.shared.AuthProvider

/**
 * Body of the older calls that sign in with a provider token (Google, Facebook) and that link such
 * a token to an existing account.
 */
data class ConnectAccountRequest(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("providerToken") var providerToken: String? = null,
    @SerializedName("provider") var provider: AuthProvider? = null,
    @SerializedName("clientId") var clientId: String? = null,
    @SerializedName("accountType") var accountType: AccountType? = null
)
