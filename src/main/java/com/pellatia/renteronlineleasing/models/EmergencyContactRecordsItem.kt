package com.pellatia.renteronlineleasing.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One emergency contact as the contact tab collects it. relationType holds a
 * ContactRelationType id.
 */
@Parcelize
data class EmergencyContactRecordsItem(
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("lastName") val lastName: String = "",
    @SerializedName("isUSPhone") val isUSPhone: Boolean = true,
    @SerializedName("phoneNumber") val phoneNumber: String = "",
    @SerializedName("city") val city: String = "",
    @SerializedName("index") val index: Int = 0,
    @SerializedName("state") val state: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("relationType") val relationType: Int? = null
) : Parcelable {

    /** The counted fields that hold a value: names, phone, city, state, email and relation. */
    fun countFilledFields(): Int =
        listOf(firstName, lastName, phoneNumber, city, state, email).count { it.isNotEmpty() } +
                (if (relationType != null) 1 else 0)

    fun getFieldCount(): Int = 7
}
