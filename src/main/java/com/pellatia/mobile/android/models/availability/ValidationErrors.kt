/*
 * Gson model pairing a property name with its validation message, both nullable.
 */
package com.pellatia.mobile.android.models.availability

import com.google.gson.annotations.SerializedName

class ValidationErrors(

    @SerializedName("property")
    var property: String? = null,
    @SerializedName("message")
    var message: String? = null
) {

}
