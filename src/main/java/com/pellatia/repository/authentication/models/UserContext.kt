/*
 * Gson-mapped, parcelable model of a user's profile and notification settings. The familyName and
 * givenName aliases read through to lastName and firstName. notifySubscriptions packs several
 * bits; the low two are read and written through notificationSettingsForSavedAndFavorites using
 * the SubscriptionMode values.
 */
package com.pellatia.repository.authentication.models

import android.os.Parcelable
import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data representation of the User Context object
 */
@Parcelize
data class UserContext(
    @SerializedName("userKey")
    var userKey: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("firstName")
    var firstName: String? = null,

    @SerializedName("lastName")
    var lastName: String? = null,

    @SerializedName("phone")
    var phoneNumber: String? = null,

    @SerializedName("externalLoginProviders")
    private var externalLoginProviders: ExternalLoginProviders? = null,

    @SerializedName("savedSearchCount")
    private var savedSearchCount: Int = 0,

    @SerializedName("notifyFrequency")
    var notifyFrequency: Int = 0,

    @SerializedName("notifySubscriptions")
    var notifySubscriptions: Int = 0,

    @SerializedName("savedSearchAlertCount")
    var savedSearchAlertCount: Int = 0,

    @SerializedName("props")
    private var prosumer: Int = 0
) : Parcelable {

    val familyName: String?
        get() = lastName

    val givenName: String?
        get() = firstName

    // The low two bits hold the saved-search/favorites mode; bits 2 and 3 are kept as they are.
    @get:SubscriptionMode
    var notificationSettingsForSavedAndFavorites: Int
        get() = notifySubscriptions and 3
        set(@SubscriptionMode subscriptionMode) {
            // The incoming mode is not masked, so it must be 0–3. For example, with
            // notifySubscriptions 13 (1101) and mode 2, the result is 2 or 12 = 14 (1110).
            this.notifySubscriptions = subscriptionMode or (notifySubscriptions and 12)
        }

    /**
     * flag = true lets lint accept bitwise combinations of the listed values.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(flag = true, value = [SUBSCRIPTIONS_NONE, SUBSCRIPTIONS_FAVORITES, SUBSCRIPTIONS_SAVEDSEARCHES, SUBSCRIPTIONS_BOTH])
    annotation class SubscriptionMode

    companion object {

        const val SUBSCRIPTIONS_NONE = 0
        const val SUBSCRIPTIONS_FAVORITES = 1
        const val SUBSCRIPTIONS_SAVEDSEARCHES = 2
        /**
         * BOTH equals FAVORITES or SAVEDSEARCHES (1 or 2 = 3).
         */
        const val SUBSCRIPTIONS_BOTH = 3
    }
}
