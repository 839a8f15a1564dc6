/*
 * Groups the facet lists of a search response, which Gson fills from their JSON keys; the key sh
 * maps to studentHousing.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null, and callers
 * must check for null before reading.
 */
@Parcelize
data class ListingFacets(
    @SerializedName("amens")
    val amens: List<FacetAmenitiesType>? = null,
    @SerializedName("types")
    val types: List<FacetListingTypes>? = null,
    @SerializedName("pets")
    val pets: List<FacetPetTypes>? = null,
    @SerializedName("specialties")
    val specialties: List<Specialties>? = null,
    @SerializedName("sh")
    val studentHousing: StudentHousing? = null
) : Parcelable
