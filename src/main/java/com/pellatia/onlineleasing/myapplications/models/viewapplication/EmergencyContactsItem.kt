/*
 * Holds one emergency contact parsed by Gson and made Parcelable. Its fields are private, so
 * callers read it only through the labelled rows built below.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.enums.EmergencyContactRelationTypeViewApplication
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmergencyContactsItem(
    @SerializedName("firstName") private val firstName: String? = null,
    @SerializedName("lastName") private val lastName: String? = null,
    @SerializedName("phoneNumber") private val phoneNumber: String? = null,
    @SerializedName("relation") private val relation: Int? = null
) : Parcelable {
    /**
     * Returns four rows in a fixed order; a null relation is passed as 0 to the relation-type
     * lookup.
     */
    fun getEmergencyContactList() = listOf(
        Pair("First Name:", Text(firstName)),
        Pair("Last Name:", Text(lastName)),
        Pair(
            "Relation:",
            Text(EmergencyContactRelationTypeViewApplication.Unknown.fromType(relation ?: 0))
        ),
        Pair("Phone:", Text(phoneNumber))
    )
}
