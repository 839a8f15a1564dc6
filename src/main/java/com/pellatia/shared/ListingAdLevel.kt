package com.pellatia.shared

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A listing's advertising tier as the services send it (a number). The order is the number:
 * `entries[value]` is the level.
 */
@Parcelize
enum class ListingAdLevel(val value: Int) : Parcelable {
    @SerializedName("0") Basic(0),
    @SerializedName("1") Silver(1),
    @SerializedName("2") Gold(2),
    @SerializedName("3") Platinum(3),
    @SerializedName("4") Diamond(4),
    @SerializedName("5") Prosumer(5),
    @SerializedName("6") Premium(6),
    @SerializedName("7") PremiumPlus(7),
    @SerializedName("8") PremiumMax(8)
}
