/*
 * Holds one occupant's name details as parsed by Gson from the listed JSON keys, parcelable for
 * passing between Android components, and turns them into a name-and-Text pair.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OccupantsItem(

    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,

    @SerializedName("middleName") val middleName: String? = null,

    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = null,

    @SerializedName("suffix") val suffix: Int? = null,

    ): Parcelable
{
    // A null name part is printed as "null", so firstName "Ann" with lastName null gives "Ann
    // null".
    fun getOccupantsList(): Pair<String, Text> {
        return Pair(firstName + " " + lastName, Text(" "))
    }
}
