/*
 * Holds saved student-housing search filters as integer codes, read from JSON by Gson and
 * parcelled between screens.
 */
package com.pellatia.shared.models.search.save.criteria

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson skips collegeId by default because its backing field is transient, so its value is never
 * read from JSON.
 */
@Parcelize
data class StudentHousingSearchCriteria(
        @SerializedName("housing") val housing: Int = 0,
        @SerializedName("per") val per: Int = 0,
        @SerializedName("amen") val amen: Int = 0,
        @Transient var collegeId: Int? = null
) : Parcelable
