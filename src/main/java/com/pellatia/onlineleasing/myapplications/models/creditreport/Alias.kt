/*
 * Holds one alias name from a credit report; Gson fills it from JSON by the annotated field names,
 * and Parcelize makes it Parcelable. When built in Kotlin without a last name, lastName is "-",
 * not null.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Alias(
        @SerializedName("firstName")
        val firstName: String? = null,

        @SerializedName("lastName")
        val lastName: String? = "-",

        @SerializedName("middleName")
        val middleName: String? = null,

        @SerializedName("suffix")
        val suffix: String? = null
) : Parcelable
