/*
 * Holds one applicant reference, read from JSON through Gson field names and passed between
 * Android components as a Parcelable, and turns it into labelled text rows for display.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.RelationTypeViewApplication
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferencesItem(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = null,
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("relation") val relation: Int? = null,
) : Parcelable {
    /**
     * Rebuilt on every read; only the first name, last name, relation and phone become rows, and a
     * missing relation is passed to fromType as 0.
     */
    val referenceAsList: List<Pair<String, Text>>
        get() = listOf(
            Pair("First Name:", Text(firstName)),
            Pair("Last Name:", Text(lastName)),
            Pair(
                "Relation:",
                Text(
                    RelationTypeViewApplication.Unknown.fromType(relation ?: 0),
                ),
            ),
            Pair("Phone:", Text(phoneNumber)),
        )
}
