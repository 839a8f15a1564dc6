/*
 * Parcelable data class for one rental listing, with each property mapped by Gson to its JSON key
 * through SerializedName. Companion helpers turn the bed and bath count strings into display
 * labels.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code for every constructor property.
 */
@Parcelize
data class Listing(
    @SerializedName("listingKey")
    var listingKey: String = "",
    @SerializedName("buildingName")
    var buildingName: String? = null,
    @SerializedName("unitKey")
    var unitKey: String? = null,
    @SerializedName("propertyKey")
    val propertyKey: String = "",
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("allowPet")
    var allowPet: Boolean = false,
    @SerializedName("beds")
    val beds: String? = null,
    @SerializedName("baths")
    val baths: String? = null,
    @SerializedName("area")
    val area: Int? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("imageAltText")
    val imageAltText: String? = null,
    @SerializedName("monthlyRent")
    val monthlyRent: Int = 0,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("multiplier")
    val multiplier: Int = 0,
    @SerializedName("isShowEBCZipcode")
    val isShowEBCZipcode: Boolean = false,
    @SerializedName("propertyContactUserKey")
    val propertyContactUserKey: String? = null,
    @SerializedName("isApartmentUnitActive")
    val isApartmentUnitActive: Boolean? = null,
    @SerializedName("adLevelId")
    val adLevelId: Int? = null,
    @SerializedName("listingType")
    val listingType: String? = null,
    @SerializedName("pmcProviderType")
    val pmcProviderType: String? = null
) : Parcelable {

    companion object {
        /**
         * To get bed label based on the bed count
         */
        fun getBedDetails(bedFromListing: String?): String {
            // An empty string is returned for null input, and also for text that toInt cannot
            // parse, such as "2.5", because the exception is swallowed.
            var bed = ""
            if (bedFromListing != null) {
                try {
                    // A parsed value of 0 gives "Studio" and 1 gives "1 Bed". Any other integer
                    // reuses the original text, so "3" gives "3 Beds".
                    bed =
                        if (1 == bedFromListing.toInt()) "1 Bed"
                        else if (bedFromListing.toInt() == 0) "Studio"
                        else "$bedFromListing Beds"
                } catch (e: Exception) {
                }
            }
            return bed
        }

        /**
         * Unlike beds, zero has no special label, so "0" gives "0 Baths". A fractional count such
         * as "1.5" fails toInt and gives an empty string.
         */
        fun getBathDetails(bathFromListing: String?): String {
            var bath = ""
            if (bathFromListing != null) {
                try {
                    bath = if (1 == bathFromListing.toInt()) "1 Bath" else "$bathFromListing Baths"
                } catch (e: Exception) {
                }
            }
            return bath
        }
    }
}
