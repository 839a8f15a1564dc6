/*
 * Describes a listing and its unit or floor plan as one sealed type: each case keeps its
 * listingKey and an optional name, can be serialized and passed as a Parcelable, and Unit and
 * FloorPlan add their own key.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface User : Parcelable {
    val listingKey: String
    val name: String?

    @Serializable
    @Parcelize
    data class Listing(
        override val listingKey: String,
        override val name: String?,
    ) : User

    /**
     * Inside User, the bare name Unit means this class, not kotlin.Unit.
     */
    @Serializable
    @Parcelize
    data class Unit(
        override val listingKey: String,
        val key: String,
        override val name: String?,
    ) : User

    @Serializable
    @Parcelize
    data class FloorPlan(
        override val listingKey: String,
        val key: String,
        override val name: String?,
    ) : User
}
