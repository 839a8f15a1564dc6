/*
 * Gson model that holds the profile URL read from the JSON field "Url".
 */
package com.pellatia.mobile.android.viewmodels.profileurl

import com.google.gson.annotations.SerializedName

class PropertyProfileUrl {

    @SerializedName("Url")
    var url: String? = null
}
