/*
 * Holds one job entry of an employment history as a Gson-mapped, parcelable model. Every field has
 * a default, so an empty entry can be built and filled later; tagId is also passed to the
 * TaggableClass constructor. Start and end years and isCurrent are nullable to mark unset values,
 * while months and positionIndex default to 0.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentHistoryItem(
    @SerializedName("supervisorName")
    var supervisorName: String = "",

    @SerializedName("city")
    var city: String = "",

    @SerializedName("startMonth")
    var startMonth: Int = 0,

    @SerializedName("tagId")
    override var tagId: Int = 0,

    @SerializedName("jobTitle")
    var jobTitle: String = "",

    @SerializedName("startYear")
    var startYear: Int? = null,

    @SerializedName("employerName")
    var employerName: String = "",

    @SerializedName("endYear")
    var endYear: Int? = null,

    @SerializedName("isCurrent")
    var isCurrent: Boolean? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String = "",

    @SerializedName("positionIndex")
    var positionIndex: Int = 0,

    @SerializedName("state")
    var state: String = "",
    @SerializedName("endMonth")
    var endMonth: Int = 0
) : TaggableClass(tagId), Parcelable
