/*
 * Wraps one Application under the JSON key application, defaulting to an empty Application().
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class RenterApplication(
    @SerializedName("application")
    var application: Application = Application()
)
